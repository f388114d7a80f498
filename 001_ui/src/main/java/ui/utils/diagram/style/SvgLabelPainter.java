/*
 * Paints a label as a light gray rounded box with black text and, when enabled, an SVG graphics
 * node scaled into a 32 by 32 square. update caches the layout, text, font, transform and icon
 * flag, and recomputes the box and text position only when one of them changed. The painting
 * method a then draws from these cached values, so update has to run before the first paint, while
 * text and transform are still null.
 */
package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.apache.batik.gvt.GraphicsNode;

import ui.utils.AppEnvironment;

/**
 * Visual that paints a rounded label box with its text and an optional SVG icon.
 */
public class SvgLabelPainter implements cH {
    /**
     * Every box gets this fill, whatever the node.
     */
    private static final Color FILL_COLOR = Color.LIGHT_GRAY;

    /**
     * The box lies in local coordinates starting at 0,0; the transform moves it into place.
     */
    private RoundRectangle2D roundRect;
    /**
     * Baseline start of the text, relative to the box; it stays ORIGIN until a non-empty text is
     * laid out.
     */
    private PointD textPosition;
    private PointD iconPosition;
    private Font font;
    private AffineTransform transform;
    /**
     * These inputs of the last update are compared to decide whether to recompute.
     */
    private com.yworks.yfiles.geometry.j layout;
    private String text;
    private boolean showIcon;

    private GraphicsNode graphicsNode;

    /**
     * Creates a new instance of <code>SvgLabelPainter</code>.
     */
    public SvgLabelPainter(GraphicsNode graphicsNode, boolean showIcon) {
        // May be null; paintIcon then logs a message and draws no icon.
        this.graphicsNode = graphicsNode;
        roundRect = new RoundRectangle2D.Double();
        textPosition = PointD.ORIGIN;
        iconPosition = PointD.ORIGIN;
        this.showIcon = showIcon;
    }

    /**
     * On the first call this.text is still null, so the comparison chain reaches the recompute
     * branch before this.transform is read.
     */
    public void update(com.yworks.yfiles.geometry.j layout, String text, Font font, AffineTransform transform, boolean showIcon) {
        if (!isSameLayout(layout, this.layout)
                || !text.equals(this.text)
                || !font.equals(this.font)
                || !this.transform.equals(transform)
                || this.showIcon != showIcon) {

            this.layout = layout;
            this.text = text;
            this.font = font;
            this.transform = transform;
            this.showIcon = showIcon;
            // The corner arcs are a tenth of each side, so a 120 by 40 box gets arcs of 12 by 4.
            roundRect.setRoundRect(0, 0, this.layout.getWidth(), this.layout.getHeight(),
                    this.layout.getWidth() / 10.0, this.layout.getHeight() / 10.0);

            // With empty text, textPosition and iconPosition keep their earlier values.
            if (!text.isEmpty()) {
                FontRenderContext frc = new FontRenderContext(font.getTransform(), true, true);
                TextLayout tl = new TextLayout(text, font, frc);
                Rectangle2D bounds = tl.getBounds();
                // With an icon, x is 36 (icon size 32 plus a gap of 4); without one, the text is
                // centred, e.g. width 200 and text width 100 give 50. y centres the baseline:
                // height 40, ascent 20 and descent 4 give 28.
                textPosition = new PointD(
                        showIcon ? 32 + 4 : (this.layout.getWidth() - bounds.getWidth()) * 0.5,
                        (this.layout.getHeight() + tl.getAscent() - tl.getDescent()) * 0.5);

                iconPosition = new PointD(4, 2);
            }
        }
    }

    /**
     * Two layouts match when they are the same object, or both are non-null and equal in width,
     * height and the four other values read here; a single null never matches.
     */
    private boolean isSameLayout(com.yworks.yfiles.geometry.j l1, com.yworks.yfiles.geometry.j l2) {
        if (l1 == l2) {
            return true;
        }

        return l1 != null && l2 != null && l1.di() == l2.di()
                && l1.dj() == l2.dj()
                && l1.getWidth() == l2.getWidth()
                && l1.getHeight() == l2.getHeight()
                && l1.dl() == l2.dl()
                && l1.dm() == l2.dm();
    }

    /**
     * Paints a label into the given graphics object within a clip retrieved from the given
     * <code>cC</code>.
     *
     * @param context the context to retrieve the clip from.
     * @param g       the graphics object to use for painting.
     */
    public void a(cC context, Graphics2D g) {
        // Drawing on a copy keeps the transform, paint, font and hints away from the caller's
        // graphics; the copy is disposed in the finally block.
        Graphics2D g2d = (Graphics2D) g.create();
        try {
            g2d.transform(transform);
            g2d.setPaint(FILL_COLOR);
            g2d.fill(roundRect);
            Pen.getLightGray().b(g2d);
            g2d.draw(roundRect);

            if (!text.isEmpty()) {
                g2d.setColor(Color.BLACK);
                g2d.setFont(font);
                g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                // PADDING is added here rather than in textPosition, so icon-side text starts at
                // 40.
                g2d.drawString(text, (float) textPosition.getX() + SvgLabelStyle.PADDING, (float) textPosition.getY());
            }

            // The icon is drawn last, on top of the box and the text.
            if (showIcon) paintIcon(context, g2d);

        } finally {
            g2d.dispose();
        }
    }


    private void paintIcon(cC context, Graphics2D g2d) {
        if (graphicsNode == null) {
            AppEnvironment.printWithOptions("GraphicsNode is NULL!!!", true, true);
            return;
        }

        // The icon square is ICON_SIZE wide and high, at iconPosition.
        com.yworks.yfiles.geometry.l iconRect = new RectD(iconPosition.getX(), iconPosition.getY(),
                SvgLabelStyle.ICON_SIZE, SvgLabelStyle.ICON_SIZE);

        if (iconRect != null) {
            double x = iconRect.getX();
            double y = iconRect.getY();
            double w = iconRect.getWidth();
            double h = iconRect.getHeight();

            Rectangle2D bounds = graphicsNode.getBounds();

            if (w > 0 && h > 0) {
                AffineTransform oldtr = g2d.getTransform();

                // Translate to the square, scale the node's bounds to fit it, then shift by the
                // bounds origin; with 64 by 64 bounds the scale is 0.5.
                g2d.translate(x, y);
                g2d.scale(w / bounds.getWidth(), h / bounds.getHeight());
                g2d.translate(-bounds.getX(), -bounds.getY());
                graphicsNode.paint(g2d);

                g2d.setTransform(oldtr);
            }
        }
    }
}
