package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.o;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fC;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.GraphComponent;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.dY;

import java.awt.Color;
import java.util.Map;
import java.util.WeakHashMap;

import ui.utils.graph.helpers.ConsoleLog;
import ui.utils.graphtree.ShapedNode;

/**
 * Node style that draw a rectangle which contains a name label
 */
public class NamedNodeStyle extends com.yworks.yfiles.graph.styles.i {
    public static Color DEFAULT_FILL = Color.decode("#eeeeee");

    public static Color ACCENT_FILL = Color.decode("#bdcff2");

    public static Color LIGHT_BLUE = new Color(232, 238, 250);

    public static Color LAVENDER = new Color(235, 232, 250);

    /**
     * Shades run from lightest to darkest. Index 0 equals LIGHT_BLUE and index 2 equals
     * ACCENT_FILL.
     */
    public static Color[] PALETTE = new Color[6];

    static {
        PALETTE[0] = Color.decode("#e8eefa");
        PALETTE[1] = Color.decode("#d2def6");
        PALETTE[2] = Color.decode("#bdcff2");
        PALETTE[3] = Color.decode("#a8c0ee");
        PALETTE[4] = Color.decode("#92b0ea");
        PALETTE[5] = Color.decode("#7da1e5");
    }

    private Color fillColor;
    private String m_name;

    private boolean highlighted;
    private boolean bordered;
    private boolean shadowed;

    private int m_labelVersion;
    private final Map<cH, Integer> m_rendererVersions = new WeakHashMap<>();

    public NamedNodeStyle() {
        this("Unknown");
    }

    public NamedNodeStyle(String label) {
        this(label, true, false);
    }

    public NamedNodeStyle(String label, boolean border, boolean shadow) {
        this(label, border, shadow, DEFAULT_FILL);
    }

    public NamedNodeStyle(String label, boolean border, boolean shadow, Color fill) {
        fillColor = fill;
        m_name = label;
        highlighted = false;
        bordered = border;
        shadowed = shadow;
    }

    public void setHighlighted(boolean h) {
        highlighted = h;
    }

    public void setBordered(boolean b) {
        bordered = b;
        m_labelVersion++;
    }

    public void setFillColor(Color color) {
        fillColor = color;
    }

    /**
     * Precedence: a Color tag wins, then a non-null ShapedNode color, and otherwise the style-wide
     * fill, including for a null tag.
     */
    public Color getNodeFillColor(INode node) {
        Object tag = node.getTag();
        if (tag != null) {
            if (tag instanceof Color) return (Color) tag;
            else if (tag instanceof ShapedNode) {
                Color color = ((ShapedNode) tag).getColor();
                if (color != null)  return color;
            }
        }

        return fillColor;
    }

    public void setNodeName(String name) {
        m_name = name;
        m_labelVersion++;
    }

    public String getNodeName() {
        return m_name;
    }

    protected cH c(cC context, INode node) {
        LabelBoxRenderer painter = new LabelBoxRenderer(m_name, bordered, shadowed);
        CanvasComponent con = context.jg();

        // Before painting, the graph is passed the bounds from ConsoleLog.getGroupBounds for this
        // node.
        if (con instanceof GraphComponent) {
            fC graph = ((GraphComponent) con).getGraph();
            graph.a(node, ConsoleLog.getGroupBounds(graph, node));
        }

        boolean canRemove = ConsoleLog.canRemoveNode(node, (GraphComponent) context.jg());
        boolean hasHierarchy = ConsoleLog.hasHierarchy(node, (GraphComponent) context.jg());

        painter.updateShapeDetailed(getNodeFillColor(node), node.getLayout(), canRemove, highlighted, hasHierarchy);
        m_rendererVersions.put(painter, m_labelVersion);
        return painter;
    }

    protected cH a(cC context, cH oVal, INode node) {
        // The old visual must be a LabelBoxRenderer created by c(). Name, border and shadow are
        // not passed on reuse; only fill, layout and the three flags are. A new visual is created
        // when the name or border has changed since the old one was made.
        Integer version = m_rendererVersions.get(oVal);
        if (version == null || version != m_labelVersion) {
            return c(context, node);
        }
        LabelBoxRenderer rVal = (LabelBoxRenderer) oVal; // reuse if exists.
        CanvasComponent con = context.jg();

        if (con instanceof GraphComponent) {
            fC graph = ((GraphComponent) con).getGraph();
            graph.a(node, ConsoleLog.getGroupBounds(graph, node));
        }

        boolean canRemove = ConsoleLog.canRemoveNode(node, (GraphComponent) context.jg());
        boolean hasHierarchy = ConsoleLog.hasHierarchy(node, (GraphComponent) context.jg());

        rVal.updateShapeDetailed(getNodeFillColor(node), node.getLayout(), canRemove, highlighted, hasHierarchy);
        return rVal;
    }


    protected com.yworks.yfiles.geometry.a aF(INode item) {
        com.yworks.yfiles.geometry.a path = ConsoleLog.createLabelShape(item.getLayout(),
                ConsoleLog.getNodeLabelWidth(item));

        // move the shape to the position of the node
        path.c(new o(1d, 0d, 0d, 1d, item.getLayout().getX(), item.getLayout().getY()));

        return path;
    }


    @Override
    protected Object a(INode forItem, Class type) {
        // use our custom Provider instead
        if (type == dY.class) {
            return new NodeInsetsProvider();
        } else {
            return super.a(forItem, type);
        }
    }

    /**
     * Delegates this operation to {@code a(dM, PointD, INode)}.
     *
     * @param context the context for this operation
     * @param p       the current position of the mouse
     * @param node    the node to test
     *
     * @return true, when it was determined, we are hitting the node at PointD location
     */
    public boolean hitTest(dM context, PointD p, INode node) {
        // Public entry point to the protected hit test below.
        return a(context, p, node);
    }

    /**
     * test if the node is contained
     *
     * @param context the context for this operation
     * @param p       the point to test
     * @param item    the node to test
     *
     * @return true if the point is inside the panel below the text block or inside the top left part of the node
     */
    @Override
    protected boolean a(dM context, PointD p, INode item) {
        double x = item.getLayout().getX();
        double y = item.getLayout().getY();
        double w = item.getLayout().getWidth();
        double h = item.getLayout().getHeight();

        // Only the leftmost ow units of the 40-unit top band count as a hit, while the area below
        // it counts at full width. For a narrow node at (0,0) sized 200x100, (10,20) hits,
        // (100,20) misses and (100,60) hits.
        int ow = ConsoleLog.isWide(w) ? 48 : 18;

        // test whether b is in the panel below the text block
        RectD b = new RectD(x, y + 40, w, h - 40);
        if (b.c(p, context.jh()))
            return true;

        // test whether b is in the top part of the node (that contains the text block)
        b = new RectD(x, y, ow, 40);
        return b.c(p, context.jh());
    }
}
