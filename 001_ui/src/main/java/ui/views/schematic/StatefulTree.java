/*
 * Tri-state check tree for the automation dialog. Its nodes start unchecked, its icons come from
 * TreeIconRenderer, and its expansion states are kept in expandState.
 */
package ui.views.schematic;

import java.util.HashMap;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.tristate.TriStateTree;
import ui.utils.base.types.TriState;

class StatefulTree extends TriStateTree {
	HashMap<TreePath, Object> expandState = new HashMap<>();

	final ApplyAutomationDialog owner;

	StatefulTree(ApplyAutomationDialog owner, Resource resource, DefaultTreeModel treeModel) {
		super(resource);
		this.owner = owner;
		this.setCellRenderer(new TreeIconRenderer(owner, this));
		this.setDefaultState(TriState.False);
		// Expansion states go to expandState through ExpansionStateStore. The model is then set
		// and fully expanded, with single-node selection.
		this.setStateStore(new ExpansionStateStore(this, owner));
		this.setModel(treeModel);
		this.expandAll();
		this.setRootVisible(true);
		this.setShowsRootHandles(true);
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
}
