/*
 * Draws a graph straight onto the canvas on each paint: group nodes shallow to deep, then edges,
 * other nodes, ports and labels, and then each selected item again with the decoration style its
 * kind's decorator gives. A graph change drops selected items the graph no longer holds. The focus
 * and highlight managers are made but never consulted here, unlike yFiles, where they draw
 * indicators for focused and highlighted items.
 */
package com.yworks.yfiles.view;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.IModelItem;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.ag;
import com.yworks.yfiles.graph.eU;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.SimpleNode;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.graph.styles.am;

import java.awt.Graphics2D;
import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for yFiles (graph drawing library, not served): a canvas that shows a graph. It draws
 * the group nodes (outer ones first), the edges, the other nodes, the ports and the labels with
 * their styles, and then the selection: each selected item again with the style that the graph's
 * decorator gives for selected items of its kind. Reading graphs from GraphML files is not part of
 * this stand-in.
 */
public class GraphComponent extends CanvasComponent {

    private static final long serialVersionUID = 1L;

    private IGraph graph;
    private final GraphSelection selection = new GraphSelection(this);
    private final Runnable repaintOnChange = this::graphChanged;
    private bi graphModelManager;
    private aN<IModelItem> focusIndicatorManager;
    private cm<IModelItem> highlightIndicatorManager;
    private dq<IModelItem> selectionIndicatorManager;

    public GraphComponent() {
        graphModelManager = alF();
        focusIndicatorManager = alE();
        highlightIndicatorManager = alD();
        selectionIndicatorManager = alC();
        setGraph(alG());
    }

    /** Makes the graph that the component starts with. */
    protected IGraph alG() {
        return new ag();
    }

    public IGraph getGraph() {
        return graph;
    }

    public void setGraph(IGraph graph) {
        if (this.graph instanceof ag) {
            ((ag) this.graph).removeChangeListener(repaintOnChange);
        }
        this.graph = graph;
        selection.clear();
        if (graph instanceof ag) {
            ((ag) graph).addChangeListener(repaintOnChange);
        }
        repaint();
    }

    private void graphChanged() {
        Set<fO> items = new HashSet<>();
        graph.iJ().forEach(items::add);
        graph.iK().forEach(items::add);
        graph.iL().forEach(items::add);
        selection.retain(items);
        repaint();
    }

    public cz getSelection() {
        return selection;
    }

    public dq<IModelItem> getSelectionIndicatorManager() {
        return selectionIndicatorManager;
    }

    /** Makes the part that draws the graph's items. */
    protected bi alF() {
        return new bi();
    }

    /** Makes the part that shows the focused item. */
    protected aN<IModelItem> alE() {
        return new aN<>();
    }

    /** Makes the part that shows highlighted items. */
    protected cm<IModelItem> alD() {
        return new cm<>();
    }

    /** Makes the part that shows the selected items. */
    protected dq<IModelItem> alC() {
        return new dq<>();
    }

    // ==== GraphML, which the stand-in does not read

    private static UnsupportedOperationException noGraphMl() {
        return new UnsupportedOperationException("reading GraphML is not part of this graph component");
    }

    /** Reads the graph from a GraphML file. */
    public void a(File file) {
        // Every GraphML reader in this stub throws UnsupportedOperationException and leaves the
        // graph as it was, unlike yFiles, whose GraphComponent reads the GraphML into its graph.
        throw noGraphMl();
    }

    /** Reads the graph from a GraphML resource. */
    public void cR(String resourceName) {
        throw noGraphMl();
    }

    /** Reads the graph from GraphML at the URL. */
    public void a(URL url) {
        throw noGraphMl();
    }

    /** Reads the graph from a GraphML stream. */
    public void a(InputStream inputStream, URI baseUri) {
        throw noGraphMl();
    }

    /** Reads the graph from a GraphML stream. */
    public void a(InputStream inputStream) {
        throw noGraphMl();
    }

    /** Reads the graph from GraphML text. */
    public void a(Reader reader, URI baseUri) {
        throw noGraphMl();
    }

    // ==== bounds and painting

    @Override
    public RectD getContentRect() {
        RectD bounds = RectD.EMPTY;
        cC context = getCanvasContext();
        for (INode node : graph.iJ()) {
            bounds = RectD.a(bounds, node.getLayout());
            for (fF label : node.getLabels()) {
                bounds = RectD.a(bounds, label.getLayout().hz());
            }
        }
        for (IEdge edge : graph.iK()) {
            IEdgeStyle style = edge.getStyle();
            bounds = RectD.a(bounds, style.mt().getBoundsProvider(edge, style).getBounds(context));
        }
        return bounds.isEmpty() ? new RectD(0, 0, 0, 0) : bounds;
    }

    @Override
    protected void paintContent(cC context, Graphics2D g) {
        if (graph == null) {
            return;
        }
        if (graphModelManager.isEnabled()) {
            List<INode> groups = new ArrayList<>();
            List<INode> others = new ArrayList<>();
            for (INode node : graph.iJ()) {
                (graph.y(node) ? groups : others).add(node);
            }
            groups.sort(Comparator.comparingInt(this::depth));
            for (INode node : groups) {
                paintNode(context, g, node, node.getStyle());
            }
            for (IEdge edge : graph.iK()) {
                paintEdge(context, g, edge, edge.getStyle());
            }
            for (INode node : others) {
                paintNode(context, g, node, node.getStyle());
            }
            for (fS port : graph.iL()) {
                paintPort(context, g, port, port.getStyle());
            }
            for (INode node : graph.iJ()) {
                paintLabels(context, g, node.getLabels());
                for (fS port : node.iL()) {
                    paintLabels(context, g, port.getLabels());
                }
            }
            for (IEdge edge : graph.iK()) {
                paintLabels(context, g, edge.getLabels());
            }
        }
        if (selectionIndicatorManager.isEnabled()) {
            paintSelection(context, g);
        }
    }

    private int depth(INode node) {
        int depth = 0;
        for (INode parent = graph.getParent(node); parent != null && depth < 1000; parent = graph.getParent(parent)) {
            depth++;
        }
        return depth;
    }

    private void paintSelection(cC context, Graphics2D g) {
        eU decorator = graph.nn();
        for (fO item : selection.amI()) {
            if (item instanceof INode) {
                Object installer = decorator.mI().jv().get();
                if (installer instanceof NodeStyleDecorationInstaller) {
                    NodeStyleDecorationInstaller nodes = (NodeStyleDecorationInstaller) installer;
                    if (nodes.getNodeStyle() != null) {
                        INode node = (INode) item;
                        RectD layout = node.getLayout().f(nodes.getMargins());
                        paintNode(context, g, new SimpleNode(layout, nodes.getNodeStyle(), node.getTag()), nodes.getNodeStyle());
                    }
                }
            } else if (item instanceof IEdge) {
                Object installer = decorator.mJ().jv().get();
                if (installer instanceof EdgeStyleDecorationInstaller) {
                    paintEdge(context, g, (IEdge) item, ((EdgeStyleDecorationInstaller) installer).alk());
                }
            } else if (item instanceof fS) {
                Object installer = decorator.mL().jv().get();
                if (installer instanceof PortStyleDecorationInstaller
                        && ((PortStyleDecorationInstaller) installer).getPortStyle() != null) {
                    paintPort(context, g, (fS) item, ((PortStyleDecorationInstaller) installer).getPortStyle());
                }
            }
        }
    }

    private static void paint(cC context, Graphics2D g, cH visual) {
        if (visual == null) {
            return;
        }
        Graphics2D copy = (Graphics2D) g.create();
        try {
            visual.a(context, copy);
        } finally {
            copy.dispose();
        }
    }

    private static void paintNode(cC context, Graphics2D g, INode node, aj style) {
        paint(context, g, style.mA().getVisual(context, null, node, style));
    }

    private static void paintEdge(cC context, Graphics2D g, IEdge edge, IEdgeStyle style) {
        paint(context, g, style.mt().getVisual(context, null, edge, style));
    }

    private static void paintPort(cC context, Graphics2D g, fS port, am style) {
        paint(context, g, style.mv().getVisual(context, null, port, style));
    }

    private static void paintLabels(cC context, Graphics2D g, Iterable<fF> labels) {
        for (fF label : labels) {
            paint(context, g, label.getStyle().getVisual(context, null, label));
        }
    }
}
