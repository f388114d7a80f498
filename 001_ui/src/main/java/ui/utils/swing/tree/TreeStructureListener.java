package ui.utils.swing.tree;

import javax.swing.tree.TreeNode;

/**
 * Hears that the children below a node were replaced, so that a tree shows them again.
 */
public interface TreeStructureListener {

    /**
     * Called with the node whose children changed, not with the children themselves.
     */
    void nodeStructureChanged(TreeNode node);
}
