/*
 * Task that passes a list of instances to the owner's assigner for automatic assignment. It sets
 * the owner's busy flag while execute() runs, clears it and refreshes the tree when finished, and
 * reports no errors.
 */
package ui.nibble.assign;

import java.util.ArrayList;

import ui.data.signal.Signal;
import ui.frmwork.BackgroundTask;

class AutoAssignTask extends BackgroundTask {
	private ArrayList<Signal> instances;
	final AssignmentController owner;

	public AutoAssignTask(AssignmentController owner, ArrayList instances) {
		this.owner = owner;
		this.instances = instances;
	}

	@Override
	public String getTitle() {
		return "Auto-Assign Instances";
	}

	@Override
	public String getStatusText() {
		return "Auto-Assigning instances...";
	}

	@Override
	public void execute() {
		owner.busy = true;
		owner.assigner.autoAssign(instances);
	}

	@Override
	public void onFinished(int status) {
		owner.busy = false;
		owner.treePanel.refresh();
	}
}
