/*
 * Task that marks itself busy, refreshes the design of the view's project from its project holder,
 * then refreshes every view of that project. Any setProgress call ends it: busy is cleared and
 * onComplete is queued with the stored dialog owner.
 */
package ui.views;

import javax.swing.SwingUtilities;

import ui.actions.DesignActions;
import ui.data.design.AbstractTask;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;
import ui.views.refresh.ViewRefresher;

class ReloadDesignTask extends AbstractTask{
	final ProjectView owner;
	final DialogOwner dialogOwner;
	ReloadDesignTask(ProjectView owner, DialogOwner dialogOwner) {
		this.owner = owner;
		this.dialogOwner = dialogOwner;
	}
	
	@Override
	public String getTitle() {
		return "Reloading";
	}
	@Override
	public boolean isAvailable() {
		return false;
	}
	@Override
	public void execute() {
		setBusy(true);
		Project2 project2 = owner.getProject();
		DesignActions.refreshDesignFor(project2, owner.getProjectHolder());
		ViewRefresher.refreshAll(project2);
	}
	public void setProgress(int value) {
		clearBusy();
		// invokeLater runs completion on the Swing event thread, whatever thread calls
		// setProgress.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				onComplete(dialogOwner);
			}
		});
	}
	@Override
	public boolean isIndeterminate() {
		return false;
	}
	@Override
	public String getMessage() {
		return "Reloading...";
	}
	@Override
	public boolean isFinished() {
		return true;
	}
	
}
