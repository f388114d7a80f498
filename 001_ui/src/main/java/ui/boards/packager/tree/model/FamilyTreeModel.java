package ui.boards.packager.tree.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the device families an IP can support: under the root a node for each family, and
 * under a family its parts. A node without children is a leaf only when it may not have any.
 */
public class FamilyTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	public FamilyTreeModel(DefaultMutableTreeNode root) {
		// Leaf status is asked of each node's allowsChildren, so a family without parts still
		// shows as a folder rather than a leaf.
		super(root, true);
	}
}
