package ui.utils.swing.tree;

import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** Moves a tree's view to a path: expands its parents and scrolls it into sight. */
public final class TreeNavigator {

	private TreeNavigator() {
	}

	/**
	 * Makes the path visible (its parents expanded) and scrolls the tree so that its row shows
	 * from the left edge; with {@code select} the path becomes the selection as well. A null path
	 * does nothing.
	 */
	public static void scrollToPath(JTree tree, TreePath path, boolean select) {
		if (tree == null || path == null) {
			return;
		}
		// Expanding the parents first makes getPathBounds below give bounds instead of null.
		tree.makeVisible(path);
		if (select) {
			tree.setSelectionPath(path);
		}
		Rectangle bounds = tree.getPathBounds(path);
		if (bounds != null) {
			// From the left edge, so deep rows do not scroll the tree sideways.
			bounds.width += bounds.x;
			bounds.x = 0;
			tree.scrollRectToVisible(bounds);
		}
	}
}
