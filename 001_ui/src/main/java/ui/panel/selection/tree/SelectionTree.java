package ui.panel.selection.tree;

import ui.frmwork.resources.Resource;
import ui.panel.selection.AbstractSelectableTreePanel;

/**
 * A selectable tree panel whose rows can all be opened or closed at once (the expand and collapse
 * buttons of a browser toolbar act on it).
 */
public abstract class SelectionTree extends AbstractSelectableTreePanel {

	private static final long serialVersionUID = 1L;

	protected SelectionTree(Resource resource) {
		super(resource);
	}

	protected SelectionTree(boolean scrollable, boolean fill, Resource resource) {
		super(scrollable, fill, resource);
	}

	/** Opens every row of the tree, the ones that opening shows included. */
	public void expandAll() {
		// The row count is read on every pass, so rows that an expansion reveals are reached and
		// expanded later in the same loop.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
	}

	/** Closes every row, from the bottom up, so only the top level shows. */
	public void collapseAll() {
		// Going from the bottom up closes nested rows before their parents hide them, so reopening
		// a parent shows its children closed.
		for (int row = tree.getRowCount() - 1; row >= 0; row--) {
			tree.collapseRow(row);
		}
		if (tree.isRootVisible()) {
			// With the root shown, row 0 is the root; it is reopened so the top level stays
			// visible.
			tree.expandRow(0);
		}
	}
}
