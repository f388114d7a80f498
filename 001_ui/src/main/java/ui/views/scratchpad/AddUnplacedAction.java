/*
 * Action that starts a background task, which scans the design for unrouted instances,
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

class AddUnplacedAction extends AbstractAction {

	final ScratchPadView owner;
	
	AddUnplacedAction(ScratchPadView spv) {
		owner = spv;
		
		putValue(ACTION_COMMAND_KEY, "eco.add_unplaced_unrouted");
		putValue(SHORT_DESCRIPTION, "Add unplaced or unrouted objects to ScratchPad");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_ADD_UNPLACED_OR_UNROUTED_OBJECTS_TO_SCRATCHPAD));
	    putValue(NAME, "Unplaced or Unrouted");
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Each click gets a fresh set, which keeps results of earlier runs out; AddUnplacedTask
		// fills it while executing.
		Set objects = new HashSet();
		AddUnplacedTask task = new AddUnplacedTask(this, objects);

		// TaskRunner receives the floorplan window along with the task.
		new TaskRunner(owner.floorplan.getWindow(), task).start();
	}

}
