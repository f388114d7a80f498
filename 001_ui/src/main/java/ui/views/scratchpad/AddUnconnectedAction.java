/*
 * Action that starts a background task, which scans the design for unplaced instances,
 * subelements, pins and port signals and adds them to the scratch pad.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;

import ui.boards.widgets.TaskRunner;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;

class AddUnconnectedAction extends AbstractAction {

	final ScratchPadView owner;
	
	AddUnconnectedAction(ScratchPadView spv) {
		owner = spv;
		
		putValue(ACTION_COMMAND_KEY, "eco.add_unconnected");
		putValue(SHORT_DESCRIPTION, "Add unconnected objects to ScratchPad");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_ADD_UNCONNECTED_OBJECTS_TO_SCRATCHPAD));
	    putValue(NAME, "Unconnected");
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Each click gets a fresh set, so objects found by an earlier run never carry into this
		// one; AddUnconnectedTask fills it during execute.
		Set objects = new HashSet();
		AddUnconnectedTask task = new AddUnconnectedTask(this, objects);

		// TaskRunner receives the floorplan window along with the task.
		new TaskRunner(owner.floorplan.getWindow(), task).start();
	}

}
