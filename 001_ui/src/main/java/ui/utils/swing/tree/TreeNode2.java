package ui.utils.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a navigation tree. Its user object is usually a NodeLabel, whose name keys the section
 * the node stands for.
 */
public class TreeNode2 extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    public TreeNode2(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public NodeLabel getLabel() {
        Object userObject = getUserObject();
        return userObject instanceof NodeLabel ? (NodeLabel) userObject : null;
    }

    /**
     * The section name of the node: its label's name, or the text of any other user object.
     */
    public String getName() {
        NodeLabel label = getLabel();
        if (label != null) {
            return label.getName();
        }
        // Any other user object gives its toString. A null user object gives null here, while
        // getLabelText gives "".
        return getUserObject() == null ? null : getUserObject().toString();
    }

    /**
     * The text shown for the node.
     */
    public String getLabelText() {
        Object userObject = getUserObject();
        // For a NodeLabel this is the shown text with its count, for example "errors (3)", not the
        // name.
        return userObject == null ? "" : userObject.toString();
    }
}
