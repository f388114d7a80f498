/*
 * Tri-state tree that shows the package view's visibility options under a hidden root. initStates
 * snapshots the state of every leaf path, and reapplyStates writes that snapshot back, so
 * initStates must run first.
 */
package ui.views.packageview;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ui.frmwork.resources.Resource;
import ui.utils.base.types.TriState;
import ui.utils.swing.tree.tristate.TriStateTree;

class PinTree extends TriStateTree {
	private Map<TreePath, TriState> leafStates;

	final PinTreeView view;

	PinTree(PinTreeView view, Resource colTitlesResource) {
		super(colTitlesResource);
		this.view = view;
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	// Restores the leaf states recorded by initStates.
	final void reapplyStates() {
		assert leafStates != null;
		for (TreePath path : leafStates.keySet()) {
			setState(path, leafStates.get(path));
		}
	}

	final void initStates() {
		leafStates = new HashMap<>();
		recordLeafStates(null, getModel().getRoot());
	}

	private void recordLeafStates(TreePath parent, Object child) {
		// Each child path is built from its parent, so stored keys are full root-to-leaf paths;
		// branches only recurse and are not stored.
		TreePath childPath = parent != null ? parent.pathByAddingChild(child) : new TreePath(child);
		if (getModel().isLeaf(child)) {
			leafStates.put(childPath, getState(childPath));
		} else {
			for (int i = 0; i < getModel().getChildCount(child); i++) {
				recordLeafStates(childPath, getModel().getChild(child, i));
			}
		}
	}

	@Override
	protected JPopupMenu createPopupMenu() {
		// A new menu is built on each call, so its actions reflect the selection at that moment.
		return new PinTreePopupMenu(view);
	}
}
