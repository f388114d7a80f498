/*
 * Action that takes the design's selected objects, keeps those the scratch pad returns from
 * collectSelectable, and passes them to TclCommands.removeObjects.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.actions.TclCommands;
import ui.data.prefs.CellSelection;
import ui.data.Design;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;

class CloneAction extends AbstractAction {

	final ScratchPadView owner;
	
	CloneAction(ScratchPadView spv) {
		owner = spv;
		
		putValue(ACTION_COMMAND_KEY, "eco.clone");
		putValue(SHORT_DESCRIPTION, "Copy an object");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_COPY_OBJECT));
	    putValue(NAME, "Clone");

	    CellSelection cs = owner.floorplan.getCellSelection();
	    // Enabled once here when owner.hasMatch accepts the floorplan cell selection and no
	    // background task is active.
	    setEnabled(owner.hasMatch(cs.getSelectedItems()) && !AppEnvironment.isBackgroundTaskActive());
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Design design = owner.floorplan.getDesign();
		// The selection is read from the design at click time, not from the cell selection used
		// for enablement.
		TclCommands.removeObjects(design, owner.collectSelectable(design.getSelection().getSelectedObjects()));
	}

}
