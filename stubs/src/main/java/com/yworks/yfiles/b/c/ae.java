package com.yworks.yfiles.b.c;

import com.yworks.yfiles.b.bX;
import com.yworks.yfiles.b.dA;
import com.yworks.yfiles.b.dD;
import com.yworks.yfiles.b.dc;
import com.yworks.yfiles.b.dl;
import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.ag;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fU;
import com.yworks.yfiles.graph.fm;
import com.yworks.yfiles.view.input.dY;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for yFiles (graph drawing library, not served): a plain layered layout. Each node goes
 * into the layer after the nodes that have edges to it (or the layer that the layout data gives,
 * with the given layering), the nodes of a layer are stacked across the flow, and group nodes are
 * laid out inside first and then sized around their children. With orthogonal routing, edges get
 * two bends halfway between their ends. Settings: the flow's direction; whether a layer keeps the
 * order in which its nodes were added (else they follow the mean place of their predecessors, or
 * their place in the current drawing when laid out from the sketch); whether node labels count in
 * the room a node takes; whether the layout is compact (half the distances).
 */
public class ae {

    private static final double LAYER_DISTANCE = 60;
    private static final double NODE_DISTANCE = 30;
    private static final double GROUP_PADDING = 20;

    private dc orientation;
    private boolean stableOrder;
    private boolean orthogonal;
    private boolean considerNodeLabels;
    private boolean fromSketch;
    private boolean compact;
    private T componentArrangement;
    private bF edgeLayout;
    private R layerer;

    /** Sets the direction of the flow. */
    public void a(dc orientation) {
        this.orientation = orientation;
    }

    /** Sets whether a layer keeps the order in which its nodes were added. */
    public void be(boolean stableOrder) {
        this.stableOrder = stableOrder;
    }

    /** Sets whether edges are routed with right angles. */
    public void aD(boolean orthogonal) {
        this.orthogonal = orthogonal;
    }

    /** Sets whether node labels count in the room a node takes. */
    public void bU(boolean considerNodeLabels) {
        this.considerNodeLabels = considerNodeLabels;
    }

    /** Sets how unconnected parts are placed: side by side, as this layout always does. */
    public void a(T componentArrangement) {
        this.componentArrangement = componentArrangement;
    }

    /** Sets how edges are laid out; an orthogonal routing style routes with right angles. */
    public void a(bF edgeLayout) {
        this.edgeLayout = edgeLayout;
    }

    /** Sets whether the order in a layer follows the current drawing. */
    public void bZ(boolean fromSketch) {
        this.fromSketch = fromSketch;
    }

    /** Sets whether the layout is compact. */
    public void bV(boolean compact) {
        this.compact = compact;
    }

    /** Sets the layering that takes the layers the layout data gives. */
    public void b(R layerer) {
        this.layerer = layerer;
    }

    private boolean leftToRight() {
        return orientation == dc.aAA;
    }

    private boolean routesOrthogonally() {
        return orthogonal || edgeLayout != null && edgeLayout.getRoutingStyle() == U.aPm;
    }

    // ==== the layout

    /** Lays out the graph: moves its nodes and routes its edges. */
    public void applyLayout(IGraph graph, bX data) {
        Map<INode, RectD> layouts = computeNodeLayouts(graph, data);
        layouts.forEach(graph::setNodeLayout);
        routeEdges(graph);
    }

    /** Where the layout puts each node. */
    public Map<INode, RectD> computeNodeLayouts(IGraph graph, bX data) {
        Map<INode, RectD> layouts = new LinkedHashMap<>();
        Settings settings = new Settings(data);
        place(graph, null, settings, layouts);
        return layouts;
    }

    /** The distances and given layers of one run. */
    private final class Settings {
        final Map<INode, dl> halos = new HashMap<>();
        final dD layered;
        final double layerDistance;
        final double nodeDistance;

        Settings(bX data) {
            if (data instanceof aw) {
                halos.putAll(((aw) data).getHalos());
            }
            layered = data instanceof dD ? (dD) data : null;
            dA extra = layered == null ? null : layered.getDistances();
            double scale = compact ? 0.5 : 1;
            layerDistance = scale * LAYER_DISTANCE + (extra == null ? 0 : extra.getLayerDistance());
            nodeDistance = scale * NODE_DISTANCE + (extra == null ? 0 : extra.getNodeDistance());
        }

        Integer givenLayer(INode node) {
            return layerer == null || layered == null ? null : layered.BE().getValue(node);
        }

        Integer givenOrder(INode node) {
            return layered == null ? null : layered.BF().getValue(node);
        }
    }

    /**
     * Places the children of the parent (the top-level nodes for null) around the origin, with their
     * own children inside them; the layouts are put in the map. Returns the area they take.
     */
    private RectD place(IGraph graph, INode parent, Settings settings, Map<INode, RectD> layouts) {
        List<INode> children = graph.v(parent).toList();
        if (children.isEmpty()) {
            return RectD.EMPTY;
        }
        // sizes: group nodes are laid out inside first
        Map<INode, RectD> sizes = new HashMap<>();
        Map<INode, Map<INode, RectD>> insides = new HashMap<>();
        for (INode child : children) {
            RectD size = child.getLayout();
            if (graph.y(child) && !graph.v(child).isEmpty()) {
                Map<INode, RectD> inside = new LinkedHashMap<>();
                RectD area = place(graph, child, settings, inside);
                InsetsD insets = groupInsets(graph, child);
                size = new RectD(0, 0, area.width + insets.left + insets.right, area.height + insets.top + insets.bottom);
                insides.put(child, inside);
            }
            sizes.put(child, size);
        }
        // layers
        Map<INode, Integer> layers = layers(graph, children, settings);
        int layerCount = 0;
        for (int layer : layers.values()) {
            layerCount = Math.max(layerCount, layer + 1);
        }
        List<List<INode>> byLayer = new ArrayList<>();
        for (int layer = 0; layer < layerCount; layer++) {
            byLayer.add(new ArrayList<>());
        }
        for (INode child : children) {
            byLayer.get(layers.get(child)).add(child);
        }
        order(graph, children, byLayer, settings);
        // coordinates: along the flow per layer, across the flow within a layer
        boolean leftToRight = leftToRight();
        double along = 0;
        double acrossMax = 0;
        Map<INode, PointD> positions = new HashMap<>();
        List<Double> layerExtents = new ArrayList<>();
        for (List<INode> layer : byLayer) {
            double thickness = 0;
            double across = 0;
            for (INode node : layer) {
                RectD footprint = footprint(node, sizes.get(node), settings);
                thickness = Math.max(thickness, leftToRight ? footprint.width : footprint.height);
                positions.put(node, leftToRight ? new PointD(along, across) : new PointD(across, along));
                across += (leftToRight ? footprint.height : footprint.width) + settings.nodeDistance;
            }
            layerExtents.add(across - settings.nodeDistance);
            acrossMax = Math.max(acrossMax, across - settings.nodeDistance);
            along += thickness + settings.layerDistance;
        }
        // center each layer across the flow
        for (int index = 0; index < byLayer.size(); index++) {
            double shift = (acrossMax - layerExtents.get(index)) / 2;
            for (INode node : byLayer.get(index)) {
                PointD position = positions.get(node);
                positions.put(node, leftToRight ? new PointD(position.x, position.y + shift) : new PointD(position.x + shift, position.y));
            }
        }
        RectD area = RectD.EMPTY;
        for (INode child : children) {
            PointD position = positions.get(child);
            dl halo = settings.halos.get(child);
            RectD size = sizes.get(child);
            RectD layout = new RectD(position.x + (halo == null ? 0 : halo.left), position.y + (halo == null ? 0 : halo.top),
                    size.width, size.height);
            layouts.put(child, layout);
            area = RectD.a(area, layout);
            Map<INode, RectD> inside = insides.get(child);
            if (inside != null) {
                InsetsD insets = groupInsets(graph, child);
                RectD content = RectD.EMPTY;
                for (RectD rect : inside.values()) {
                    content = RectD.a(content, rect);
                }
                double dx = layout.x + insets.left - content.x;
                double dy = layout.y + insets.top - content.y;
                inside.forEach((node, rect) -> layouts.put(node, new RectD(rect.x + dx, rect.y + dy, rect.width, rect.height)));
            }
        }
        return area;
    }

    /** The room a node takes: its size, its halo and, where they count, its labels. */
    private RectD footprint(INode node, RectD size, Settings settings) {
        dl halo = settings.halos.get(node);
        double width = size.width + (halo == null ? 0 : halo.left + halo.right);
        double height = size.height + (halo == null ? 0 : halo.top + halo.bottom);
        if (considerNodeLabels) {
            for (fF label : node.getLabels()) {
                RectD bounds = label.getLayout().hz();
                width = Math.max(width, bounds.width);
                height += Math.max(0, bounds.height);
            }
        }
        return new RectD(0, 0, width, height);
    }

    private static InsetsD groupInsets(IGraph graph, INode group) {
        dY provider = group.b(dY.class);
        if (provider != null) {
            return provider.ar(group);
        }
        if (graph instanceof ag && ((ag) graph).getInsets(group) != null) {
            dl insets = ((ag) graph).getInsets(group);
            return new InsetsD(insets.top + GROUP_PADDING, insets.left + GROUP_PADDING, insets.bottom + GROUP_PADDING,
                    insets.right + GROUP_PADDING);
        }
        return new InsetsD(GROUP_PADDING, GROUP_PADDING, GROUP_PADDING, GROUP_PADDING);
    }

    /** The child among the nodes that the node is, or lies in, or null. */
    private static INode among(IGraph graph, List<INode> nodes, fU owner) {
        if (!(owner instanceof INode)) {
            return null;
        }
        INode node = (INode) owner;
        for (int depth = 0; node != null && depth < 1000; depth++) {
            if (nodes.contains(node)) {
                return node;
            }
            node = graph.getParent(node);
        }
        return null;
    }

    /** The edges between the nodes, as pairs of source and target. */
    private static List<INode[]> links(IGraph graph, List<INode> nodes) {
        List<INode[]> links = new ArrayList<>();
        for (IEdge edge : graph.iK()) {
            INode source = among(graph, nodes, edge.getSourcePort().getOwner());
            INode target = among(graph, nodes, edge.getTargetPort().getOwner());
            if (source != null && target != null && source != target) {
                links.add(new INode[] { source, target });
            }
        }
        return links;
    }

    private Map<INode, Integer> layers(IGraph graph, List<INode> nodes, Settings settings) {
        Map<INode, Integer> layers = new HashMap<>();
        for (INode node : nodes) {
            Integer given = settings.givenLayer(node);
            layers.put(node, given == null ? 0 : Math.max(0, given));
        }
        List<INode[]> links = links(graph, nodes);
        for (int round = 0; round < nodes.size(); round++) {
            boolean changed = false;
            for (INode[] link : links) {
                if (settings.givenLayer(link[1]) != null) {
                    continue;
                }
                int layer = layers.get(link[0]) + 1;
                if (layer > layers.get(link[1]) && layer < nodes.size()) {
                    layers.put(link[1], layer);
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }
        return layers;
    }

    private void order(IGraph graph, List<INode> nodes, List<List<INode>> byLayer, Settings settings) {
        Map<INode, Double> rank = new HashMap<>();
        for (int index = 0; index < nodes.size(); index++) {
            rank.put(nodes.get(index), (double) index);
        }
        List<INode[]> links = links(graph, nodes);
        boolean leftToRight = leftToRight();
        for (List<INode> layer : byLayer) {
            Map<INode, Double> keys = new HashMap<>();
            for (INode node : layer) {
                Integer given = settings.givenOrder(node);
                double key;
                if (given != null) {
                    key = given;
                } else if (fromSketch) {
                    key = leftToRight ? node.getLayout().y : node.getLayout().x;
                } else if (stableOrder) {
                    key = rank.get(node);
                } else {
                    double sum = 0;
                    int count = 0;
                    for (INode[] link : links) {
                        if (link[1] == node) {
                            sum += rank.get(link[0]);
                            count++;
                        }
                    }
                    key = count == 0 ? rank.get(node) : sum / count;
                }
                keys.put(node, key);
            }
            layer.sort(Comparator.comparingDouble(keys::get));
            for (int index = 0; index < layer.size(); index++) {
                rank.put(layer.get(index), (double) index);
            }
        }
    }

    /** Routes the edges between their ports as they now lie: straight, or with two right angles. */
    public void routeEdges(IGraph graph) {
        if (!(graph instanceof ag)) {
            return;
        }
        ag editable = (ag) graph;
        boolean leftToRight = leftToRight();
        for (IEdge edge : graph.iK()) {
            for (fm bend : edge.getBends().toList()) {
                editable.remove(bend);
            }
            if (!routesOrthogonally()) {
                continue;
            }
            PointD source = eV.w(edge.getSourcePort());
            PointD target = eV.w(edge.getTargetPort());
            if (leftToRight && source.y != target.y) {
                double middle = (source.x + target.x) / 2;
                editable.addBend(edge, new PointD(middle, source.y));
                editable.addBend(edge, new PointD(middle, target.y));
            } else if (!leftToRight && source.x != target.x) {
                double middle = (source.y + target.y) / 2;
                editable.addBend(edge, new PointD(source.x, middle));
                editable.addBend(edge, new PointD(target.x, middle));
            }
        }
    }
}
