/*
 * Task run by TaskRunner that hands the owner's project, project holder and targets to
 * DebugNetMarker.markNets with the flag true.
 */
package ui.views.actions;

import ui.actions.DebugNetMarker;
import ui.frmwork.CommandId;
import ui.frmwork.Task;

class MarkDebugNetsTask implements Task {
	final MarkDebugNetsAction owner;			// the outer instance
	
	MarkDebugNetsTask(MarkDebugNetsAction owner) {
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		return CommandId.MARK_DEBUG_NET.getLabel(true);
	}

	@Override
	public String getMessage() {
		return "Marking nets for debug...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void execute() {
		new DebugNetMarker().markNets(owner.view.getProject(), owner.view.getProjectHolder(), owner.getTargets(), true);
	}

	@Override
	public void setProgress(int progress) {
		// no progress
	}

	/**
	 * Progress is shown as indeterminate and setProgress ignores updates, so no fraction is ever
	 * reported; the task cannot be cancelled.
	 */
	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
	
}
