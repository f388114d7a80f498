package ui.utils.swing.tree;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * Builds navigation trees by name.
 */
public final class TreeNodeBuilder {

    private TreeNodeBuilder() {
    }

    /**
     * The child of parent whose name is the given name; it is added when parent has none yet, so a
     * name is added once however often it is asked for.
     */
    public static TreeNode2 addChild(TreeNode2 parent, String name) {
        // Looking the name up first means asking twice returns the same node instead of adding a
        // second one.
        TreeNode2 child = findChild(parent, name);
        if (child == null) {
            // New nodes allow children, so any node built here can later take children of its own.
            child = new TreeNode2(new NodeLabel(name), true);
            parent.add(child);
        }
        return child;
    }

    /**
     * The first child of parent with the given name, or null.
     */
    public static TreeNode2 findChild(TreeNode2 parent, String name) {
        Enumeration<TreeNode> children = parent.children();
        while (children.hasMoreElements()) {
            TreeNode node = children.nextElement();
            // A null name never matches, so addChild with a null name adds a new node each time.
            if (node instanceof TreeNode2 && name != null && name.equals(((TreeNode2) node).getName())) {
                return (TreeNode2) node;
            }
        }
        return null;
    }
}
