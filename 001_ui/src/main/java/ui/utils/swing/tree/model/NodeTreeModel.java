package ui.utils.swing.tree.model;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree model over nodes of one kind: the root given and the nodes under it. The nodes are
 * changed through the model's insert and remove methods, so listeners hear of the changes.
 */
public class NodeTreeModel<T extends TreeNode> extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	public NodeTreeModel(T root) {
		super(root);
	}

	public NodeTreeModel(T root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}

	/** The root, as the kind of node it is. */
	@SuppressWarnings("unchecked")
	public T getRootNode() {
		return (T) getRoot();
	}

	/** Tells the listeners that everything under the node changed. */
	public void refresh(TreeNode node) {
		nodeStructureChanged(node);
	}
}
