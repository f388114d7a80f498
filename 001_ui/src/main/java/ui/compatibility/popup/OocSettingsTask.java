/*
 * Background task, started by OutOfContextSettingsDialog.onAccept, that applies the dialog's check
 * box choices to the project.
 */
package ui.compatibility.popup;

import ui.actions.DesignActions;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class OocSettingsTask extends BackgroundTask {
  final OutOfContextSettingsDialog owner;

	OocSettingsTask(OutOfContextSettingsDialog owner, ProjectView parent) {
		super(parent);
		this.owner = owner;
	}

	@Override
	public String getDialogKey() {
		return "SHOW_CW_MSG_DIALOG_GENERATE";
	}

	@Override
	public String getTitle() {
		return "IP Out-of-Context Options";
	}
	
	@Override
	public String getProgressMessage() {
		return "Settings IP out-of-context options...";
	}
	
	@Override
	public void execute() {
		super.execute();
		// Checked designs get checkpoint generation turned on; then unselectedDesigns(), which
		// leaves out locked designs that are not out-of-context, gets it turned off.
		DesignActions.setGenerateSynthCheckpoint(owner.parent.getProject(), 
		                                          owner.selectedDesigns(), true);
		DesignActions.setGenerateSynthCheckpoint(owner.parent.getProject(), 
		                                          owner.unselectedDesigns(), false);
	}
	
	@Override
	public void onComplete(int code) {
		super.onComplete(code);
		// The dialog's stored onCancel callback runs after completion and is then cleared, so this
		// path runs it only once.
		if (owner.onCancel != null) {
		  owner.onCancel.run();
		  owner.onCancel = null;
		}
	}
}
