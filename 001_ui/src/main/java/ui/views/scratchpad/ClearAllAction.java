/*
 * Action that empties the scratch pad by passing the model root to the view's removeObjects.
 * Before that it asks the user to confirm if any displayed row refers to an unplaced or
 * unconnected object. Enablement is set once at construction from whether the tree table has
 * objects and whether a background task is running.
 */
package ui.views.scratchpad;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.AbstractAction;

import ui.boards.widgets.PromptDialog;
import ui.data.prefs.Cell;
import ui.data.floorplan.Command;
import ui.data.netlist.Net;
import ui.data.signal.PortSignal;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;

class ClearAllAction extends AbstractAction {

	final ScratchPadView owner;

	ClearAllAction(ScratchPadView spv) {
		owner = spv;

		putValue(ACTION_COMMAND_KEY, "eco.clear");
		putValue(SHORT_DESCRIPTION, "Clear all objects");
		String description = "Clear displayed objects from the view";
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_CLEAR_DISPLAYED_OBJECTS_FROM_VIEW));
	    putValue(NAME, "Clear Scratch Pad");

	    setEnabled(owner.treeTable.hasObjects() && !AppEnvironment.isBackgroundTaskActive());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The tree table's model may be wrapped, so it is unwrapped to reach the
		// ScratchPadTableModel.
		ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(owner.treeTable.getModel(), ScratchPadTableModel.class);
		Expandable node = model != null ? (Expandable) model.getRoot() : null;
		List acc = new ArrayList(node.getChildrenCount()); 
		for (int ii = 0; ii < model.getChildCount(node); ii++) {
			TreeRowNode childNode = (TreeRowNode) model.getChild(node, ii);
			acc.add(childNode.getSourceRow());
		}

		// ask for confirmation if any unplaced or unconnected objects would be cleared
		if (hasUnplacedObjects()) {
			ScratchPadTreeTable table = owner.treeTable;
			PromptDialog prompt = new PromptDialog(table, 3, "Clearing unplaced objects. Do you want to continue",
					"CLEAR_ECO_OBJECTS", "Clear Objects", false, ResourceStrings.ScratchPad_CLEAR_OBJECTS);
			// isOK is read right after showDialog, and a refusal returns before anything is
			// removed.
			prompt.showDialog();
			if (!prompt.isOK()) {
				return;
			}
		}

		Object root = model.getRoot();
		owner.removeObjects(root);
	}

	/**
	 * Walks every row below the root and returns true at the first unplaced cell, unconnected net
	 * or port signal whose pin is not in the design command. It returns false when no row matches
	 * or when the model cannot be unwrapped.
	 */
	private boolean hasUnplacedObjects() {
		Deque<TreeRowNode> check = new ArrayDeque<TreeRowNode>();

		Command cmd = owner.floorplan.getDesign().getCommand();
		ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(owner.treeTable.getModel(), ScratchPadTableModel.class);
		if (model != null) {
			Expandable node = (Expandable) model.getRoot();
			for (int ii = 0; ii < model.getChildCount(node); ii++) {
				TreeRowNode childNode = (TreeRowNode) model.getChild(node, ii);
				check.add(childNode);
			}
		}
		
		// visit all nodes and check whether any of them is unplaced or unconnected
		while (!check.isEmpty()) {
			TreeRowNode node = check.pop();
			if (node.getSourceRow() instanceof Cell) {
				Cell cell = (Cell) node.getSourceRow();
				// A cell counts as unplaced when it has no instance in the netlist and the design
				// command does not contain it.
				if ((cell.findInstance(owner.floorplan.getNetlist()) == null) && !cmd.containsCell(cell)) {
					return true;
				}
			} else if (node.getSourceRow() instanceof Net) {
				Net net = (Net) node.getSourceRow();
				// A net counts as unconnected only when its pins and ports together total zero;
				// for example, 0 pins and 0 ports give 0, so this returns true.
				if ((net.getPinCount() + net.getPortCount()) == 0) {
					return true;
				}
			} else if (node.getSourceRow() instanceof PortSignal) {
				if (!cmd.containsPin(((PortSignal) node.getSourceRow()).getPin())) {
					return true;
				}
			}
			
			// Children are pushed onto the head of the deque that pop reads from, so the walk goes
			// depth first.
			for (int ii = 0; ii < node.getChildrenCount(); ii++) {
				check.push((TreeRowNode) model.getChild(node, ii));
			}
		}
		
		return false;
	}
}
