package com.yworks.yfiles.graph;

import com.yworks.yfiles.b.dl;
import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.ILabelStyle;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.graph.styles.am;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for yFiles (graph drawing library, not served): a graph that keeps its nodes, edges,
 * ports, bends and labels in memory, with the defaults that new items get, the node hierarchy and
 * the insets of group nodes. Listeners hear of every change, so that views can paint again.
 */
public class ag implements IGraph {

    private final List<INode> nodes = new ArrayList<>();
    private final List<IEdge> edges = new ArrayList<>();
    private final Map<INode, INode> parents = new HashMap<>();
    private final Set<INode> groupNodes = new LinkedHashSet<>();
    private final Map<INode, dl> insets = new HashMap<>();
    private final NodeDefaults nodeDefaults = new NodeDefaults();
    private final NodeDefaults groupNodeDefaults = new NodeDefaults();
    private final EdgeDefaults edgeDefaults = new EdgeDefaults();
    private final eU decorator = new eU();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    /** Tells the listener of every change of the graph. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    // ==== nodes

    /** Adds a node of the default size and style at the origin. */
    public INode nm() {
        return addNode();
    }

    /** Adds a node of the default size and style, centered on the point. */
    public INode y(PointD center) {
        SizeD size = nodeDefaults.getSize();
        return a(new RectD(center.x - size.width / 2, center.y - size.height / 2, size.width, size.height),
                nodeDefaults.getStyle(), null);
    }

    /** Adds a node of the layout, style and tag. */
    public INode a(RectD layout, aj style, Object tag) {
        GraphNode node = new GraphNode(this, layout, style == null ? nodeDefaults.getStyle() : style, tag);
        nodes.add(node);
        changed();
        return node;
    }

    @Override
    public INode addNode() {
        SizeD size = nodeDefaults.getSize();
        return a(new RectD(0, 0, size.width, size.height), nodeDefaults.getStyle(), null);
    }

    @Override
    public INode addGroupNode() {
        SizeD size = groupNodeDefaults.getSize();
        INode node = a(new RectD(0, 0, size.width, size.height), groupNodeDefaults.getStyle(), null);
        groupNodes.add(node);
        return node;
    }

    @Override
    public void a(INode node, RectD layout) {
        setNodeLayout(node, layout);
    }

    @Override
    public void setNodeLayout(INode node, RectD layout) {
        ((GraphNode) node).layout = layout;
        changed();
    }

    @Override
    public void setNodeStyle(INode node, aj style) {
        ((GraphNode) node).style = style;
        changed();
    }

    @Override
    public void setParent(INode node, INode parent) {
        if (parent == null) {
            parents.remove(node);
        } else {
            parents.put(node, parent);
            groupNodes.add(parent);
        }
        changed();
    }

    @Override
    public INode getParent(INode node) {
        return parents.get(node);
    }

    @Override
    public IListEnumerable<INode> v(INode group) {
        List<INode> children = new ArrayList<>();
        for (INode node : nodes) {
            if (group == null ? !parents.containsKey(node) : group.equals(parents.get(node))) {
                children.add(node);
            }
        }
        return new IListEnumerable<>(children);
    }

    @Override
    public boolean y(INode node) {
        return groupNodes.contains(node);
    }

    @Override
    public boolean isGroupNode(INode node) {
        return y(node);
    }

    /** Sets the room that a group node keeps around its children. */
    public void setInsets(INode node, dl nodeInsets) {
        insets.put(node, nodeInsets);
        changed();
    }

    public dl getInsets(INode node) {
        return insets.get(node);
    }

    @Override
    public fB np() {
        return null;
    }

    // ==== ports

    /** Adds a port in the middle of the node. */
    public fS a(INode node) {
        return addPort(node, FreeNodePortLocationModel.NODE_CENTER_ANCHORED);
    }

    /** Adds a port to the owner, where and as the port defaults say. */
    public fS b(fU owner) {
        PortDefaults defaults = nodeDefaults.getPortDefaults();
        return addPort(owner, defaults.getLocationParameter(), defaults.getStyle(), null);
    }

    @Override
    public fS addPort(fU owner, IPortLocationModelParameter parameter) {
        return addPort(owner, parameter, nodeDefaults.getPortDefaults().getStyle(), null);
    }

    @Override
    public fS addPort(fU owner, IPortLocationModelParameter parameter, am style, Object tag) {
        GraphPort port = new GraphPort(this, owner, parameter,
                style == null ? nodeDefaults.getPortDefaults().getStyle() : style, tag);
        ((GraphNode) owner).ports.add(port);
        changed();
        return port;
    }

    // ==== edges

    /** Adds an edge from the source port to the target port. */
    public IEdge c(fS source, fS target) {
        GraphEdge edge = new GraphEdge(this, source, target, edgeDefaults.getStyle(), null);
        edges.add(edge);
        changed();
        return edge;
    }

    /** Adds an edge between new ports in the middle of the nodes. */
    public IEdge createEdge(INode source, INode target) {
        return c(a(source), a(target));
    }

    @Override
    public IEdge addEdge(IPort source, IPort target) {
        return c((fS) source, (fS) target);
    }

    @Override
    public void setEdgeStyle(IEdge edge, IEdgeStyle style) {
        ((GraphEdge) edge).style = style;
        changed();
    }

    /** Sets the style of an edge of the graph (every edge of the graph is an IEdge). */
    public void setEdgeStyle(fv edge, IEdgeStyle style) {
        setEdgeStyle((IEdge) edge, style);
    }

    /** Adds a bend to an edge of the graph, at its end. */
    public fm addBend(fv edge, PointD location) {
        return addBend((IEdge) edge, location);
    }

    /** Adds a bend to the edge, at its end. */
    public fm addBend(IEdge edge, PointD location) {
        GraphBend bend = new GraphBend(this, edge, location);
        ((GraphEdge) edge).bends.add(bend);
        changed();
        return bend;
    }

    @Override
    public IEdge findEdge(fU source, fU target) {
        for (IEdge edge : edges) {
            if (edge.getSourcePort().getOwner() == source && edge.getTargetPort().getOwner() == target) {
                return edge;
            }
        }
        return null;
    }

    // ==== labels

    @Override
    public fF addLabel(fH owner, String text) {
        return addLabel(owner, text, labelDefaults(owner).getLayoutParameter());
    }

    @Override
    public fF addLabel(fH owner, String text, ILabelModelParameter parameter) {
        GraphLabel label = new GraphLabel(this, owner, text, labelDefaults(owner).getStyle(), parameter);
        labelsOf(owner).add(label);
        changed();
        return label;
    }

    /** Adds a label to the node, placed as the node's labels are by default. */
    public fF addNodeLabel(INode node, String text) {
        return addLabel(node, text);
    }

    /** Adds a label to the node, placed by the parameter. */
    public fF addNodeLabel(INode node, String text, ILabelModelParameter parameter) {
        return addLabel(node, text, parameter);
    }

    /** Adds a label to the port, placed by the parameter. */
    public fF addPortLabel(IPort port, String text, ILabelModelParameter parameter) {
        return addLabel(port, text, parameter);
    }

    @Override
    public void setLabelStyle(ILabel label, ILabelStyle style) {
        ((GraphLabel) label).style = style;
        changed();
    }

    public void setLabelText(ILabel label, String text) {
        ((GraphLabel) label).text = text == null ? "" : text;
        changed();
    }

    private LabelDefaults labelDefaults(fH owner) {
        if (owner instanceof INode) {
            return getNodeDefaults((INode) owner).getLabelDefaults();
        }
        if (owner instanceof IPort) {
            return nodeDefaults.getPortDefaults().getLabelDefaults();
        }
        return edgeDefaults.getLabelDefaults();
    }

    private static List<fF> labelsOf(fH owner) {
        if (owner instanceof GraphNode) {
            return ((GraphNode) owner).labels;
        }
        if (owner instanceof GraphPort) {
            return ((GraphPort) owner).labels;
        }
        return ((GraphEdge) owner).labels;
    }

    // ==== the whole graph

    /** Whether the item (a node, edge, port or label of a graph) is in the graph. */
    public boolean contains(fO item) {
        return item instanceof IModelItem && contains((IModelItem) item);
    }

    /** Whether the item is in the graph. */
    public boolean contains(IModelItem item) {
        if (item instanceof INode) {
            return nodes.contains(item);
        }
        if (item instanceof IEdge) {
            return edges.contains(item);
        }
        if (item instanceof fS) {
            return nodes.contains(((fS) item).getOwner());
        }
        if (item instanceof GraphLabel) {
            fH owner = ((GraphLabel) item).owner;
            return owner instanceof IModelItem && contains((IModelItem) owner) && owner.getLabels().contains(item);
        }
        if (item instanceof fm) {
            return edges.contains(((fm) item).getOwner()) && ((fm) item).getOwner().getBends().contains(item);
        }
        return false;
    }

    @Override
    public IListEnumerable<INode> iJ() {
        return getNodes();
    }

    @Override
    public IListEnumerable<IEdge> iK() {
        return getEdges();
    }

    @Override
    public IListEnumerable<fS> iL() {
        List<fS> ports = new ArrayList<>();
        for (INode node : nodes) {
            ports.addAll(((GraphNode) node).ports);
        }
        return new IListEnumerable<>(ports);
    }

    @Override
    public IListEnumerable<INode> getNodes() {
        return new IListEnumerable<>(nodes);
    }

    @Override
    public IListEnumerable<IEdge> getEdges() {
        return new IListEnumerable<>(edges);
    }

    @Override
    public eU nn() {
        return decorator;
    }

    @Override
    public NodeDefaults getNodeDefaults() {
        return nodeDefaults;
    }

    @Override
    public NodeDefaults getGroupNodeDefaults() {
        return groupNodeDefaults;
    }

    /** The defaults that apply to the node: those of group nodes or of other nodes. */
    public NodeDefaults getNodeDefaults(INode node) {
        return y(node) ? groupNodeDefaults : nodeDefaults;
    }

    @Override
    public EdgeDefaults getEdgeDefaults() {
        return edgeDefaults;
    }

    /** Lays the graph out with the layout and its data. */
    public void applyLayout(com.yworks.yfiles.b.c.ae layout, com.yworks.yfiles.b.bX data) {
        layout.applyLayout(this, data);
    }

    /** Removes the item, and what belongs to it: a node's ports, labels and edges, a port's edges. */
    @Override
    public void remove(IModelItem item) {
        if (item instanceof GraphNode) {
            GraphNode node = (GraphNode) item;
            for (fS port : new ArrayList<>(node.ports)) {
                removePort(port);
            }
            nodes.remove(node);
            parents.remove(node);
            parents.values().removeIf(node::equals);
            groupNodes.remove(node);
            insets.remove(node);
        } else if (item instanceof GraphPort) {
            removePort((GraphPort) item);
        } else if (item instanceof GraphEdge) {
            edges.remove(item);
        } else if (item instanceof GraphLabel) {
            labelsOf(((GraphLabel) item).owner).remove(item);
        } else if (item instanceof GraphBend) {
            ((GraphEdge) ((GraphBend) item).owner).bends.remove(item);
        }
        changed();
    }

    private void removePort(fS port) {
        edges.removeIf(edge -> edge.getSourcePort() == port || edge.getTargetPort() == port);
        ((GraphNode) port.getOwner()).ports.remove(port);
    }

    @Override
    public void clear() {
        nodes.clear();
        edges.clear();
        parents.clear();
        groupNodes.clear();
        insets.clear();
        changed();
    }
}
