package ui.utils.swing.tree.model;

import javax.swing.tree.DefaultTreeModel;

/**
 * The model of a tree of {@link SettingsTreeNode}s, whose root is of the node type N.
 */
public class SettingsTreeModel<N extends SettingsTreeNode> extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	public SettingsTreeModel(N root) {
		super(root);
	}

	@SuppressWarnings("unchecked")
	public N getRootNode() {
		return (N) getRoot();
	}

	/** Drops every node under the root; the views hear of it when the structure change is fired. */
	public void clearChildren() {
		getRootNode().removeAllChildren();
	}

	/**
	 * Makes a node ready to be linked under a new parent: a node that another parent holds is
	 * taken from it first, so that it is in the tree once.
	 */
	protected void prepareNode(SettingsTreeNode node) {
		if (node.getParent() != null) {
			node.removeFromParent();
		}
	}
}
