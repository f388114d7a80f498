package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ahier.Hierarchy;
import ui.data.netlist.iterators.CellIterator;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;

/**
 * The hierarchy that a popup menu of cells works on, as a tree: under the root (the netlist,
 * device, design or hierarchy the menu was made for) a node for each cell, and under a cell the
 * cells and primitive groups it holds. The highlighting operations find the node of a cell in it
 * to reach the primitive groups below the cell, and order objects by their level in it.
 */
public class HierarchyTree {

    /** The object the menu was made for. */
    private final Object source;

    /** The root node, built on the first look-up. */
    private DefaultMutableTreeNode root;

    /** The node of each object of the tree. */
    private final Map<Object, DefaultMutableTreeNode> nodes = new HashMap<Object, DefaultMutableTreeNode>();

    public HierarchyTree(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /**
     * The root of the tree, built from the source the first time it is asked for.
     */
    public synchronized DefaultMutableTreeNode getRoot() {
        // Built once under the lock. Later changes to the source do not show in the tree.
        if (root == null) {
            root = new DefaultMutableTreeNode(source, true);
            for (Object child : topObjects()) {
                root.add(buildNode(child));
            }
        }
        return root;
    }

    /**
     * The node of the object in the tree. An object the tree of the source does not hold gets a
     * tree of its own, with the object at its root.
     */
    public synchronized DefaultMutableTreeNode find(DataObject object) {
        // Forces the build so that nodes holds the whole tree before the lookup.
        getRoot();
        DefaultMutableTreeNode node = nodes.get(object);
        if (node == null) {
            // The detached node is recorded in nodes too, so a later find returns this same node.
            node = buildNode(object);
        }
        return node;
    }

    /** The node of the object; the same as find. */
    public DefaultMutableTreeNode getNode(DataObject object) {
        return find(object);
    }

    /**
     * Whether the hierarchy is flat: no cell of the top level holds other cells.
     */
    public boolean isFlat() {
        Enumeration<?> top = getRoot().children();
        while (top.hasMoreElements()) {
            // An empty root has no children, so it counts as flat.
            if (!((DefaultMutableTreeNode) top.nextElement()).isLeaf()) {
                return false;
            }
        }
        return true;
    }

    /** The objects at the top of the source: the top cells of a netlist, the children of a hierarchy. */
    private List<Object> topObjects() {
        List<Object> top = new ArrayList<Object>();
        if (source instanceof Netlist) {
            CellIterator it = ((Netlist) source).getCellIterator();
            while (it.hasNext()) {
                // Each top cell of the netlist becomes a direct child of the root.
                top.add(it.nextCell());
            }
        } else if (source instanceof Hierarchy) {
            top.addAll(((Hierarchy) source).getChildren());
        } else if (source instanceof Collection) {
            // The elements of a collection become top nodes; any other kind of source gives a root
            // with no children.
            top.addAll((Collection<?>) source);
        }
        return top;
    }

    /** The node of the object with the nodes of what it holds, recorded for find. */
    private DefaultMutableTreeNode buildNode(Object object) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(object, true);
        // Recorded before its children are built, so a child that leads back to this object is
        // skipped. An object reached through a second parent is also skipped there and keeps its
        // first node.
        nodes.put(object, node);
        if (object instanceof Hierarchy) {
            for (Object child : ((Hierarchy) object).getChildren()) {
                // A hierarchy that holds itself again (a loop in the data) is not followed.
                if (!nodes.containsKey(child)) {
                    node.add(buildNode(child));
                }
            }
        }
        return node;
    }
}
