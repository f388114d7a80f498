package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.IRectangle;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graphml.GraphML;
import com.yworks.yfiles.graphml.GraphMLSharingPolicy;
import com.yworks.yfiles.graphml.XamlAttributeWritePolicy;
import com.yworks.yfiles.view.IRenderContext;
import com.yworks.yfiles.view.IVisual;
import com.yworks.yfiles.view.input.IInputModeContext;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StringReader;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGDocumentFactory;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.svg.SVGDocument;

import ui.icons.IconSet;
import ui.utils.graphtree.IconNode;
import ui.utils.graphtree.ShapedNode;

/**
 * Node style that paints an SVG graphics node into the node's layout, either directly or through a
 * zoom-sized buffered image.
 */
public class SvgNodeStyle extends com.yworks.yfiles.graph.styles.i {
    /**
     * The graphics rendered by this style, built either from the SVG definition or from the icon of the node's tag.
     *
     * @see GraphicsNode
     */
    GraphicsNode graphicsNode;

    /**
     * SVG source set through setDefinition; its parsed form is held in graphicsNode.
     */
    String svgDefinition;

    /**
     * Off by default, so the style paints directly unless enabled.
     */
    boolean doubleBuffering = false;

    /**
     * Returns a copy of this style.
     */
    public SvgNodeStyle copyStyle() {
        // super.rX() runs the superclass copy; calling rX() here would recurse through the
        // override below.
        SvgNodeStyle copy = (SvgNodeStyle) super.rX();
        return copy;
    }

    /**
     * Creates a new {@link IVisual} instance using createImageVisual() if double
     * buffering is enabled and otherwise createDirectVisual().
     *
     * @see #createImageVisual(IRenderContext, INode)
     * @see #createDirectVisual(IRenderContext, INode)
     */
    protected IVisual c(IRenderContext context, INode node) {
        // The image path never builds a missing graphics node and shows the tag image instead.
        // Only the direct path creates it, and without an SVG definition it is rebuilt from the
        // tag of each node this style renders.
        if (isDoubleBufferingEnabled()) {
            return createImageVisual(context, node);
        } else {
            if (graphicsNode == null || svgDefinition == null)
                graphicsNode = createGraphicsNode(node);
            return createDirectVisual(context, node);
        }
    }

    /** The visual of the node for the renderer of the base style (its context is a render context). */
    @Override
    protected com.yworks.yfiles.view.cH c(com.yworks.yfiles.view.cC context, INode node) {
        final com.yworks.yfiles.view.cC base = context;
        IRenderContext renderContext = context instanceof IRenderContext ? (IRenderContext) context
                : new IRenderContext() {
                    @Override
                    public double getZoom() {
                        return base == null ? 1.0 : base.getZoom();
                    }

                    @Override
                    public com.yworks.yfiles.view.CanvasComponent jg() {
                        return base == null ? null : base.jg();
                    }
                };
        return c(renderContext, node);
    }

    /**
     * Updates or replaces the given {@link IVisual} using updateImageVisual() if double
     * buffering is enabled and otherwise updateDirectVisual().
     *
     * @see #updateImageVisual(IRenderContext, IVisual, INode)
     * @see #updateDirectVisual(IRenderContext, IVisual, INode)
     */
    protected IVisual a(IRenderContext context, IVisual oldVisual, INode node) {
        if (isDoubleBufferingEnabled()) {
            return updateImageVisual(context, oldVisual, node);
        } else {
            if (graphicsNode == null || svgDefinition == null)
                graphicsNode = createGraphicsNode(node);
            return updateDirectVisual(context, oldVisual, node);
        }
    }

    /**
     * Only the definition string is written, as an attribute; the graphics node is not stored and
     * setDefinition rebuilds it.
     */
    @GraphML(shareable = GraphMLSharingPolicy.ALWAYS, writeAsAttribute = XamlAttributeWritePolicy.ALWAYS)
    public String getDefinition() {
        return svgDefinition;
    }

    @GraphML(shareable = GraphMLSharingPolicy.ALWAYS, writeAsAttribute = XamlAttributeWritePolicy.ALWAYS)
    public void setDefinition(String value) {
        String oldDef = svgDefinition;
        // Null-safe inequality: an unchanged definition keeps the existing graphics node, so
        // visuals that compare graphics nodes by identity can still be reused.
        if (value == null ? null != oldDef : !value.equals(oldDef)) {
            svgDefinition = value;
            graphicsNode = value == null ? null : parseSvg(null, value);
        }
    }

    /**
     * Gets the root graphics node that renders the image of this style.
     */
    GraphicsNode getGraphicsNode() {
        return graphicsNode;
    }

    /**
     * Returns the size of the bounds of the graphics node, or 1x1 if there is no graphics node.
     */
    public SizeD getPreferredSize() {
        GraphicsNode node = getGraphicsNode();
        // A positive fallback size when neither an SVG nor an icon is available.
        if (node == null)
            return new SizeD(1, 1);
        Rectangle2D bounds = node.getBounds();
        return new SizeD(bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Gets a value indicating whether this style renders to an image backing store for double buffering.
     *
     * @see #createImageVisual(IRenderContext, INode)
     * @see #setDoubleBufferingEnabled(boolean)
     */
    public boolean isDoubleBufferingEnabled() {
        return doubleBuffering;
    }

    /**
     * Sets a value indicating whether this style renders to an image backing store for double buffering.
     *
     * @param value True to enable double buffering, false to disable it.
     * @see #createImageVisual(IRenderContext, INode)
     * @see #isDoubleBufferingEnabled()
     */
    public void setDoubleBufferingEnabled(boolean value) {
        doubleBuffering = value;
    }

    /**
     * With an icon set on the tag its own image is returned and w and h are ignored. Otherwise the
     * result is a new w x h ARGB image whose pixels start transparent.
     */
    private BufferedImage getTagImage(INode node, int w, int h) {
        IconSet iconSet = null;
        if (node != null) {
            Object tag = node.getTag();
            if (tag != null) {
                if (tag instanceof ShapedNode) {
                    iconSet = ((ShapedNode) tag).getPaint();
                } else if (tag instanceof IconNode)
                    iconSet = ((IconNode) tag).getIconPaint();
            }
        }
        if (iconSet != null)
            return iconSet.getBufferedImage();
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Determines whether the given location hits the node.
     */
    public boolean isHit(IInputModeContext canvasContext, INode node, PointD location) {
        return super.a(canvasContext, location, node);
    }

    /**
     * Creates and initializes a new visual suitable for double buffering, i.e. an {@link ImagePainter}.
     * The zoom of the specified <code>context</code> is used to scale the generated image of the SVG style.
     *
     * @see #isDoubleBufferingEnabled()
     * @see #setDoubleBufferingEnabled(boolean)
     * @see #updateImageVisual(IRenderContext, IVisual, INode)
     */
    IVisual createImageVisual(IRenderContext context, INode node) {
        GraphicsNode svgNode = getGraphicsNode();
        // Without a graphics node, the tag image, or a 1x1 blank, is shown unscaled.
        if (svgNode == null)
            return new ImagePainter(null, getTagImage(node, 1, 1), node.getLayout());
        IRectangle nodeBounds = node.getLayout();

        double scale = context.getZoom();
        double w = nodeBounds.getWidth() * scale;
        double h = nodeBounds.getHeight() * scale;
        // Sized in device pixels: a 40x20 node at zoom 1.5 gives 60x30. Ceil rounds partial pixels
        // up, and max(1, ...) keeps both sides at least 1, which BufferedImage requires.
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(w)),
                Math.max(1, (int) Math.ceil(h)), BufferedImage.TYPE_INT_ARGB);
        // Zero or negative layout sizes leave the image unpainted and avoid a zero scale.
        if (w > 0 && h > 0) {
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            Rectangle2D bounds = svgNode.getBounds();
            // The translate is applied in SVG coordinates, moving the bounds' top-left to the
            // origin before scaling. For example, bounds at 10,10 of size 100x50 drawn into 60x30
            // scale by 0.6 and shift by -10,-10.
            g.scale(w / bounds.getWidth(), h / bounds.getHeight());
            g.translate(-bounds.getX(), -bounds.getY());

            svgNode.paint(g);
            g.dispose();
        }

        return new ImagePainter(svgNode, image, nodeBounds);
    }

    /**
     * Configures the existing <code>oldVisual</code> visual suitable for double buffering, i.e. {@link ImagePainter}.
     * If the <code>oldVisual</code> is not suitable it will be replaced with a new <code>ImagePainter</code> otherwise it
     * will be updated.
     * The zoom of the specified <code>canvasContext</code> is used to scale the generated image of the SVG style.
     *
     * @return The reconfigured <code>oldVisual</code> or a new visual if the old one was not compatible.
     * @see #isDoubleBufferingEnabled()
     * @see #setDoubleBufferingEnabled(boolean)
     * @see #createImageVisual(IRenderContext, INode)
     */
    IVisual updateImageVisual(IRenderContext canvasContext, IVisual oldVisual, INode node) {
        if (oldVisual instanceof ImagePainter) {
            // Get visual
            ImagePainter imageVisual = (ImagePainter) oldVisual;
            // Reuse needs the same graphics node instance, the same layout size and an image whose
            // pixel size still matches the current zoom. Any difference rebuilds the image.
            if (this.getGraphicsNode() == imageVisual.getGraphicsNode()) {
                IRectangle nodeBounds = node.getLayout();
                double nodeWidth = nodeBounds.getWidth();
                double nodeHeight = nodeBounds.getHeight();
                IRectangle visualBounds = imageVisual.getLayout();

                if (nodeWidth == visualBounds.getWidth() && nodeHeight == visualBounds.getHeight()) {
                    double scale = canvasContext.getZoom();
                    // compute new buffered image size;
                    int imageWidth = (int) Math.ceil(nodeWidth * scale);
                    int imageHeight = (int) Math.ceil(nodeHeight * scale);
                    Image image = imageVisual.getImage();
                    if (image.getWidth(null) == imageWidth && image.getHeight(null) == imageHeight) {
                        // Only the position can differ here, so moving the layout is enough.
                        imageVisual.setLayout(nodeBounds);
                        return oldVisual;
                    }
                }
            }
        }
        // createImageVisual instead
        return createImageVisual(canvasContext, node);
    }

    /**
     * Creates and initializes a new visual suitable for direct rendering, i.e. a {@link SvgDirectVisual}.
     */
    IVisual createDirectVisual(IRenderContext context, INode node) {
        return new SvgDirectVisual(getGraphicsNode(), node.getLayout());
    }

    /**
     * Configures the existing <code>oldVisual</code> visual suitable for direct rendering,
     * i.e. a {@link SvgDirectVisual}.
     * If the <code>oldVisual</code> is not suitable it will be replaced with a new <code>SvgDirectVisual</code>
     * otherwise it will be updated.
     *
     * @return The reconfigured <code>oldVisual</code> or a new visual if the old one was not compatible.
     */
    IVisual updateDirectVisual(IRenderContext context, IVisual oldVisual, INode node) {
        // Direct visuals scale on every paint, so only graphics node identity matters and a size
        // change just needs the new layout.
        if (oldVisual instanceof SvgDirectVisual && getGraphicsNode() == ((SvgDirectVisual) oldVisual).getGraphicsNode()) {
            ((SvgDirectVisual) oldVisual).setLayout(node.getLayout());
            return oldVisual;
        }
        return createDirectVisual(context, node);
    }

    /**
     * Parses the SVG definition into a displayable graphics node
     *
     * @see #graphicsNode
     */
    static GraphicsNode parseSvg(String uri, String definitionString) {
        // Static: each call uses its own user agent, parser and bridge context and touches no
        // style state.
        try {
            UserAgentAdapter uaAdapter = new UserAgentAdapter();
            SVGDocumentFactory svgFactory = new SAXSVGDocumentFactory(uaAdapter.getXMLParserClassName());

            SVGDocument document = svgFactory.createSVGDocument(uri, new StringReader(definitionString));
            BridgeContext context = new BridgeContext(uaAdapter);

            GVTBuilder builder = new GVTBuilder();
            // Only IOException is turned into null, which callers treat as having no SVG.
            return builder.build(context, document);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds the graphics node from the SVG document of the icon attached to the node's tag.
     */
    protected GraphicsNode createGraphicsNode(INode node) {
        // Same tag lookup as getTagImage: ShapedNode and IconNode tags supply an icon set; any
        // other tag, or no node, yields null.
        if (node != null) {
            Object tag = node.getTag();
            IconSet iconSet = null;
            if (tag != null) {
                if (tag instanceof ShapedNode) {
                    iconSet = ((ShapedNode) tag).getPaint();
                } else if (tag instanceof IconNode)
                    iconSet = ((IconNode) tag).getIconPaint();
            }
            if (iconSet == null)
                return null;

            try {
                UserAgentAdapter uaAdapter = new UserAgentAdapter();
                SVGDocument document = iconSet.getSVGDocument();
                BridgeContext context = new BridgeContext(uaAdapter);

                GVTBuilder builder = new GVTBuilder();
                return builder.build(context, document);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Both copy entry points route through copyStyle.
     */
    @Override
    public com.yworks.yfiles.graph.styles.i rX() {
        return copyStyle();
    }

    @Override
    public Object clone() {
        return copyStyle();
    }
}
