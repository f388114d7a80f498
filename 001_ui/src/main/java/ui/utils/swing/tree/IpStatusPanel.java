package ui.utils.swing.tree;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Helpers of trees for the views and the script recorder: scrolling to the selection, finding a
 * child by its text, and the text of a path.
 */
public class IpStatusPanel {

	private IpStatusPanel() {
	}

	/** Scrolls the tree so that the first selected row shows. */
	public static void scrollToSelection(JTree tree) {
		TreePath path = tree.getSelectionPath();
		if (path == null) {
			return;
		}
		// Null when the path's row does not show, for example under a collapsed parent; nothing
		// scrolls then.
		Rectangle bounds = tree.getPathBounds(path);
		if (bounds != null) {
			tree.scrollRectToVisible(bounds);
		}
	}

	/** The child of the node whose text is the name, or null. */
	public static TreeNode find(TreeNode parent, String name) {
		Enumeration<? extends TreeNode> children = parent.children();
		while (children.hasMoreElements()) {
			TreeNode child = children.nextElement();
			// Compares the child's toString, so a null name never matches.
			if (String.valueOf(child).equals(name)) {
				return child;
			}
		}
		return null;
	}

	/** The path ends at a node that can hold children (a folder), not at a leaf. */
	public static boolean isNode(TreePath path) {
		Object last = path.getLastPathComponent();
		// A DefaultMutableTreeNode counts as a folder by its allowsChildren flag, even while it
		// has no children; other nodes count only when they have children.
		return last instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) last).getAllowsChildren()
				: last instanceof TreeNode && !((TreeNode) last).isLeaf();
	}

	/** The texts of the path's nodes from the root, as a path prints: "[root, folder, leaf]". */
	public static String treePathToString(TreePath path) {
		return path == null ? null : path.toString();
	}
}
