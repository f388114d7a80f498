package ui.utils.swing.tree.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The model of a check tree: the nodes under a root; which of them are checked is kept by the
 * tree (its state store), so the model only holds the nodes. The data nodes (SettingsTreeNodes
 * that hold a data object) are the ones a check means something for.
 */
public class CheckTreeModel extends NodeTreeModel<TreeNode> {

	private static final long serialVersionUID = 1L;

	public CheckTreeModel(TreeNode root) {
		super(root);
	}

	/** Whether the node stands for an object of the data (as opposed to a folder of nodes). */
	public boolean isDataNode(Object node) {
		if (node instanceof SettingsTreeNode) {
			return ((SettingsTreeNode) node).isDataNode();
		}
		return node instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) node).isLeaf();
	}
}
