package ui.sdc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Objects;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.data.prefs.DataObject;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * The model of the constraint tree: under the root, the categories of constraint commands, under
 * each the kinds of command (each node's user object a PinGroup of its entry), and under a kind
 * the constraints of that kind. It answers for a node its object, its entry and its constraint,
 * and finds the node of an entry.
 */
public class ConstraintTreeModel extends DefaultTreeModel {

    private static final long serialVersionUID = 1L;

    public ConstraintTreeModel(DefaultMutableTreeNode root) {
        super(root);
    }

    /** The object of the views that the node shows: its group or its constraint. */
    public DataObject getItem(DefaultMutableTreeNode node) {
        if (node == null) {
            return null;
        }
        Object userObject = node.getUserObject();
        // Only a DataObject user object is returned, such as a PinGroup. Anything else gives null.
        return userObject instanceof DataObject ? (DataObject) userObject : null;
    }

    /** The category, kind of command or constraint that the node stands for. */
    public ConstraintEntry getEntry(DefaultMutableTreeNode node) {
        if (node == null) {
            return null;
        }
        Object userObject = node.getUserObject();
        // Group nodes wrap their entry in a PinGroup, so the entry is unwrapped here. The root's
        // PinGroup holds a null entry.
        if (userObject instanceof PinGroup) {
            return ((PinGroup) userObject).getEntry();
        }
        return userObject instanceof ConstraintEntry ? (ConstraintEntry) userObject : null;
    }

    /** The constraint of a constraint's node; null for a group's node. */
    public Constraint getNodeObject(DefaultMutableTreeNode node) {
        if (node == null) {
            return null;
        }
        Object userObject = node.getUserObject();
        // Only constraint leaves hold a Constraint directly, so category, kind and root nodes give
        // null.
        return userObject instanceof Constraint ? (Constraint) userObject : null;
    }

    /** The node of the entry, or null when the tree has none. */
    public DefaultMutableTreeNode getNodeFor(ConstraintEntry entry) {
        return findNode(entry);
    }

    /** The node of the kind of command, or null when the tree has none. */
    public DefaultMutableTreeNode getNode(CommandType type) {
        return findNode(type);
    }

    private DefaultMutableTreeNode findNode(Object entry) {
        // Without this check, Objects.equals(null, null) would match the first node whose entry is
        // null, which is the root.
        if (entry == null) {
            return null;
        }
        // Walks in preorder and returns the first match, so if an entry appears twice the node
        // nearer the top wins.
        Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (Objects.equals(getEntry(node), entry)) {
                return node;
            }
        }
        return null;
    }

    /** The kind of command of the root (the whole set of commands). */
    public CommandType getRootItem() {
        return getItemFor(getEntry((DefaultMutableTreeNode) getRoot()));
    }

    /** The kind of command that the entry is; null for a category or a constraint. */
    public CommandType getItemFor(ConstraintEntry entry) {
        Object item = entry;
        // A plain cast check. Null, a category or any other entry gives null.
        return item instanceof CommandType ? (CommandType) item : null;
    }

    /** The depth of the entry's node (0 for the root), or -1 when the tree has none. */
    public int getLevel(ConstraintEntry entry) {
        DefaultMutableTreeNode node = getNodeFor(entry);
        // As TreeModelBuilder builds it: root 0, category 1, kind of command 2, constraint 3.
        return node == null ? -1 : node.getLevel();
    }

    /** The entries of all the nodes, the root's first. */
    public Collection<ConstraintEntry> getAllEntries() {
        ArrayList<ConstraintEntry> entries = new ArrayList<ConstraintEntry>();
        Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            ConstraintEntry entry = getEntry((DefaultMutableTreeNode) nodes.nextElement());
            // Nodes without an entry, such as the root, are skipped, so the list can be shorter
            // than the node count.
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The kinds of command right under the entry's node. */
    public ArrayList<CommandType> getChildItems(ConstraintEntry entry) {
        ArrayList<CommandType> items = new ArrayList<CommandType>();
        // Only direct children. Entries that are not kinds of command are dropped.
        for (ConstraintEntry child : getChildEntries(entry, false)) {
            CommandType item = getItemFor(child);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The entries under the entry's node: its children, or its whole subtree. */
    public Collection<ConstraintEntry> getChildEntries(ConstraintEntry entry, boolean recurseSubtree) {
        ArrayList<ConstraintEntry> entries = new ArrayList<ConstraintEntry>();
        DefaultMutableTreeNode node = getNodeFor(entry);
        // An entry the tree does not hold gives an empty list, not null.
        if (node != null) {
            addChildEntries(node, recurseSubtree, entries);
        }
        return entries;
    }

    private void addChildEntries(DefaultMutableTreeNode node, boolean recurse, Collection<ConstraintEntry> entries) {
        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
            ConstraintEntry entry = getEntry(child);
            if (entry != null) {
                entries.add(entry);
            }
            // Depth-first: each child comes before its own subtree, and siblings keep the tree's
            // order.
            if (recurse) {
                addChildEntries(child, true, entries);
            }
        }
    }
}
