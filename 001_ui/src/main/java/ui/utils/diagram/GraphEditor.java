package ui.utils.diagram;

import com.yworks.yfiles.b.dl;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.ag;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.fU;
import com.yworks.yfiles.graph.fv;
import com.yworks.yfiles.graph.styles.aj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionSource;
import ui.utils.graphtree.ChildNode;
import ui.utils.graphtree.EdgeItem;
import ui.utils.graphtree.Element2;
import ui.utils.graphtree.GroupNode;
import ui.utils.graphtree.Port;

/**
 * Graph that keeps track of which graph elements were created for which data items.
 * Each element added through this class is indexed by the data items it links to,
 * so that the graph elements belonging to a data item can be looked up later.
 */
public class GraphEditor extends ag implements ResourceHolder, ActionSource {
    /**
     * nodesByItem holds one node per data item; a later createNode call for the same item replaces
     * the earlier entry.
     */
    private Map<DataObject, INode> nodesByItem;
    private ArrayList<fv> edges;
    /**
     * Each value is either a single Element2 or, once a second element links the same data item,
     * an ArrayList of them. Readers must handle both shapes.
     */
    private HashMap<DataObject, Object> itemsByData;
    /**
     * Not emptied by clear(), so entries remain after the graph is cleared.
     */
    private HashMap<INode, dl> nodeDetails;

    public GraphEditor() {
        nodesByItem = new HashMap<>();
        edges = new ArrayList<>();
        itemsByData = new HashMap<>();
        nodeDetails = new HashMap<>();
    }


    /**
     * Returns all graph elements associated with a DataItem (basically one of more)
     *
     * @param item the data item to look up
     *
     * @return the owners of the elements indexed for the item
     */
    public ArrayList<fO> getObjectsFor(DataObject item) {
        final ArrayList<fO> inodes = new ArrayList<>();

        Object eItem = itemsByData.get(item);

        // An unknown item gives an empty list, never null. Elements without an owner are skipped,
        // so the list can be shorter than the number of indexed elements.
        if (eItem instanceof Element2 && ((Element2) eItem).getOwner() != null) {
            inodes.add(((Element2) eItem).getOwner());

        } else if (eItem instanceof ArrayList) {
            ((ArrayList) eItem).forEach(o -> {
                if (o instanceof Element2 && ((Element2) o).getOwner() != null) {
                    inodes.add(((Element2) o).getOwner());
                }
            });
        }

        return inodes;
    }


    /**
     * Creates the nodes of all given group items, indexes them and then applies their styles.
     *
     * @param items the items to add to the graph
     */
    public void applyAll(Collection<GroupNode> items) {
        // All nodes are created and indexed before any styles are applied. Every applyStyles call
        // therefore runs against a graph that already holds the nodes of all items.
        items.forEach(n -> {
            n.createNode(this);
            indexItem(n);
        });

        items.forEach(n -> n.applyStyles(this));
    }


    public INode addNodeFrom(ChildNode child) {
        INode node = child.createNode(this);

        indexItem(child);

        // The cast relies on isContainer() being true only for GroupNode instances.
        if (child.isContainer()) {
            ((GroupNode) child).applyStyles(this);
        }

        return node;
    }

    public fv addEdge(EdgeItem edge, fS srcArrow, fS tgtArrow) {
        fv e = edge.createEdge(this, srcArrow, tgtArrow);
        indexItem(edge);

        return e;
    }

    /** Adds the node of the element (and, for a group, its styles): the same as addNodeFrom. */
    public INode addItem(ChildNode child) {
        return addNodeFrom(child);
    }

    public void addItem(Port port) {
        port.createPort(this);
        indexItem(port);

    }


    /**
     * Associates the item with every data item it links to.
     *
     * @param item the element to index
     */
    private void indexItem(Element2 item) {
        // Expanded groups never enter itemsByData, so getObjectsFor never returns their owners.
        if (item instanceof GroupNode && ((GroupNode) item).isExpanded()) {
            // don't index anything for expanded group nodes
            return;
        }

        List<DataObject> items = item.getLinks();

        // The entry grows per data item. The first link stores element A, a second turns it into
        // [A, B], and a third appends to give [A, B, C]. An element indexed twice appears twice.
        for (DataObject d : items) {
            Object o = itemsByData.get(d);
            if (o == null) {
                itemsByData.put(d, item);
            } else if (o instanceof ArrayList) {
                ((ArrayList) o).add(item);
            } else if (o instanceof Element2) {
                ArrayList<Element2> newList = new ArrayList<>();
                newList.add((Element2) o);
                newList.add(item);
                itemsByData.put(d, newList);
            }
        }
    }

    /**
     * getNodeDetails returns this same map, so changes made through it affect this graph.
     */
    public void putNodeDetail(INode node, dl customInfo) {
        nodeDetails.put(node, customInfo);
    }

    public HashMap<INode, dl> getNodeDetails() {
        return nodeDetails;
    }

    /**
     * Creates a default node, tags it with the given item and remembers the node for that item.
     *
     * @param item the item associated with this node.
     *
     * @return the node that was added
     */
    public INode createNode(DataObject item) {
        // Tagging the node and recording it lets getNode find the node again from its data item.
        INode node = super.nm();
        node.setTag(item);

        nodesByItem.put(item, node);
        return node;
    }

    /** A node of the item centred at the location (see createNodeAt). */
    public INode createNode(DataObject item, PointD location) {
        return createNodeAt(item, location);
    }

    public INode createNodeAt(DataObject item, PointD location) {
        INode node = super.y(location);
        node.setTag(item);

        nodesByItem.put(item, node);
        return node;
    }

    public INode createNodeWithStyle(DataObject item, RectD bounds, aj style, Object property) {
        INode node = super.a(bounds, style, property);
        node.setTag(item);

        nodesByItem.put(item, node);
        return node;
    }

    public fv createEdge(boolean reverse, fS src, INode trgItem) {
        // Returns null and adds nothing when either end is missing.
        if (src == null || trgItem == null)
            return null;

        fv edge;

        // The target end is obtained differently when reversed, and the two ends are swapped so
        // that src is passed second.
        fS trg = reverse ? b((fU) trgItem) : a(trgItem);

        if (reverse) edge = super.c(trg, src);
        else edge = super.c(src, trg);

        return edge;
    }

    /**
     * The graph items (nodes, edges, ports) indexed for a data item; empty when there are none.
     */
    public ArrayList<com.yworks.yfiles.graph.IModelItem> getElements(DataObject item) {
        ArrayList<com.yworks.yfiles.graph.IModelItem> elements = new ArrayList<>();
        for (fO owner : getObjectsFor(item)) {
            if (owner instanceof com.yworks.yfiles.graph.IModelItem) {
                elements.add((com.yworks.yfiles.graph.IModelItem) owner);
            }
        }
        return elements;
    }

    /** The nodes of the graph, in the order they were created. */
    public List<INode> getAllNodes() {
        List<INode> nodes = new ArrayList<>();
        getNodes().forEach(nodes::add);
        return nodes;
    }

    /** Connects two ports with an edge of the default style; null when either is missing. */
    public fv connectPorts(fS source, fS target) {
        if (source == null || target == null)
            return null;
        return super.c(source, target);
    }

    /**
     * Connects two ports with an edge of that style (the default one for null) and the tag;
     * null when either port is missing.
     */
    public fv createStyledEdge(fS source, fS target, com.yworks.yfiles.graph.styles.PolylineEdgeStyle style, Object tag) {
        if (source == null || target == null)
            return null;
        com.yworks.yfiles.graph.IEdge edge = super.c(source, target);
        if (style != null)
            setEdgeStyle(edge, style);
        if (tag != null)
            edge.setTag(tag);
        return edge;
    }

    /** Labels an edge with the text, placed by the default edge label model. */
    public void addEdgeLabel(fv edge, String text) {
        if (edge != null)
            addLabel(edge, text);
    }

    /** Labels an edge with the text, placed by that label model parameter. */
    public void addEdgeLabel(fv edge, String text, com.yworks.yfiles.graph.labelmodels.H placement) {
        if (edge != null)
            addLabel(edge, text, placement);
    }

    /**
     * Returns the data items linked by the element stored as the node's tag.
     *
     * @param node the node to inspect
     *
     * @return the linked data items, or null if the node has no element tag
     */
    public List<DataObject> getDataItems(INode node) {
        // Returns null for a null node and for any tag that is not an Element2; callers must
        // check.
        if (node == null) return null;

        Object tag = node.getTag();

        if (tag instanceof Element2) return ((Element2) tag).getLinks();
        return null;
    }

    public INode getNode(DataObject item) {
        return nodesByItem.get(item);
    }

    public boolean containsEdge(fv edge) {
        // Only edges passed to trackEdge are seen here; addEdge and createEdge do not add to this
        // list.
        return edges.contains(edge);
    }

    public void clearEdges() {
        edges.clear();
    }

    public void trackEdge(fv edge) {
        edges.add(edge);
    }

    @Override
    public Resource getResource() {
        return null;
    }

    @Override
    public void setResource(Resource root) {

    }

    @Override
    public void runLater(java.lang.Runnable callable) {

    }


    @Override
    public String getSourceName() {
        return null;
    }

    /**
     * clears stored data
     */
    @Override
    public void clear() {
        // A field is still null if this runs before the constructor body has assigned it, as
        // during superclass construction.
        if (nodesByItem != null) nodesByItem.clear();
        if (edges != null) edges.clear();
        if (itemsByData != null) itemsByData.clear();

        super.clear();
    }
}
