/*
 * Builds SvgLabelPainter visuals for labels. When a visual is created, the style reads the label
 * text and icon source from a ShapedNode stored as the tag of the label's owner node. It builds a
 * Batik graphics node once, keeps it in the style, and passes the painter the label layout, text,
 * font and transform. Updates reuse the given visual, and the preferred size is measured from the
 * text with the style's font plus room for the icon.
 */
package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fH;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.io.IOException;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.svg.SVGDocument;

import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.graphtree.ShapedNode;
import ui.utils.swing.SwingUtils;

/**
 * Label style that visualizes an {@link fF} as a box with text and an optional SVG icon.
 */
public class SvgLabelStyle extends com.yworks.yfiles.graph.styles.f {
    /**
     * The painter adds PADDING to the text x position; ICON_SIZE is the side of the icon square
     * and also enters the preferred width.
     */
    public static final int PADDING = 4;
    public static final int MARGIN = 2;
    public static final int ICON_SIZE = 32;

    private Font font;
    private String labelText;
    private IconSet svgSource;
    private GraphicsNode graphicsNode;
    private boolean showIcon;

    public SvgLabelStyle() {
        // The default font is the SwingUtils default font derived at size 24.5.
        font = SwingUtils.getDefaultFont().deriveFont(24.5f);
        showIcon = true;
    }

    public SvgLabelStyle(IconSet svgSource) {
        this();
        // An icon is shown only when an icon set is given; the no-argument constructor leaves
        // showIcon true.
        showIcon = (svgSource != null);
        this.svgSource = svgSource;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }


    /**
     * This changes the style itself, so labels sharing the style see the values read from the last
     * owner. The name comes from getLabelText when StringUtils2.isValid accepts it, otherwise from
     * getName.
     */
    private void loadFromOwner(fF label) {
        if (label != null) {
            fH owner = label.getOwner();

            if (owner instanceof INode) {
                Object item = ((INode) owner).getTag();

                if (item instanceof ShapedNode) {
                    ShapedNode pNode = (ShapedNode) item;

                    String name = pNode.getLabelText();

                    if (StringUtils2.isValid(name)) labelText = new StringBuilder(name).toString();
                    else labelText = new StringBuilder().append(pNode.getName()).toString();

                    svgSource = pNode.getPaint();
                }
            }
        }
    }

    protected cH c(cC context, fF label) {
        loadFromOwner(label);

        AffineTransform transform = b(label.getLayout(), true);
        // Built only while still null, from svgSource when set, otherwise from the owner tag's
        // icon. Once built, it is reused for every later label of this style; a failed build stays
        // null and is tried again on the next creation.
        if (graphicsNode == null)
            graphicsNode = (svgSource != null) ? getGraphicsNode() : buildGraphicsNode(label);

        SvgLabelPainter object = new SvgLabelPainter(graphicsNode, showIcon);
        object.update(label.getLayout(), label.getText(), getFont(), transform, showIcon);
        return object;
    }

    protected GraphicsNode getGraphicsNode() {
        try {
            UserAgentAdapter uaa = new UserAgentAdapter();
            SVGDocument doc = svgSource.getSVGDocument();
            GVTBuilder builder = new GVTBuilder();

            // An IOException while loading the document makes this return null.
            return builder.build(new BridgeContext(uaa), doc);
        } catch (IOException ex) {
            // ignore exception
        }

        return null;
    }

    protected GraphicsNode buildGraphicsNode(fF label) {
        if (label != null) {
            fH owner = label.getOwner();

            if (owner instanceof INode) {
                Object item = owner.getTag();

                if (item != null && item instanceof ShapedNode) {
                    ShapedNode pNode = (ShapedNode) item;
                    IconSet icon = pNode.getPaint();
                    if (icon == null) return null;

                    try {
                        UserAgentAdapter uaa = new UserAgentAdapter();
                        SVGDocument doc = icon.getSVGDocument();
                        GVTBuilder builder = new GVTBuilder();

                        return builder.build(new BridgeContext(uaa), doc);
                    } catch (IOException ex) {
                        // ignore exception
                    }
                }
            }
        }

        return null;
    }

    /**
     * Updates the state of the given visual and returns it.
     */
    protected cH a(cC context, cH visual, fF label) {
        // The cast assumes the visual was created by c.
        SvgLabelPainter painter = (SvgLabelPainter) visual;
        // The transform is recomputed on each update; the painter redoes its layout only when an
        // input changed.
        painter.update(label.getLayout(), label.getText(), getFont(), b(label.getLayout(), true), showIcon);
        return painter;
    }

    /**
     * Computes the preferred size of the label from its text, the icon size and the padding.
     */
    protected SizeD F(fF label) {
        String labelText = label.getText();

        if (!labelText.isEmpty()) {
            FontRenderContext context = new FontRenderContext(font.getTransform(), true, true);
            TextLayout textLayout = new TextLayout(labelText, font, context);
            double textWidth = textLayout.getBounds().getWidth();
            double textHeight = textLayout.getAscent() + textLayout.getDescent();

            // E.g. text width 100.2 and height 28 give a width of 101 + 32 + 12 = 145 and a height
            // of max(29, 32) + 4 = 36.
            return new SizeD(Math.ceil(0.5 + textWidth) + ICON_SIZE + 12,
                    Math.max(Math.ceil(0.5 + textHeight), ICON_SIZE) + 4);
        }

        // Empty text gets a fixed size of 94 by 36.
        return new SizeD(94, 36);
    }
}
