/*
 * Background task that converts all IPs of the project view's project through DesignActions. The
 * toContainer flag only picks the title wording: true gives "Convert to Core Container format",
 * false gives "Convert from Core Container format".
 */
package ui.views;

import ui.actions.DesignActions;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

@SuppressWarnings("serial")
class ConvertFormatTask extends BackgroundTask{
	final ProjectView owner;
	final boolean toContainer;
	ConvertFormatTask(ProjectView owner, DialogOwner dialogOwner, boolean  toContainer) {
		super(dialogOwner);
		this.owner = owner;
		this.toContainer = toContainer;
	}
	
	@Override
	public String getTitle() {
		return "Convert " +  (toContainer ?  "to" :"from") + " Core Container format";
	}

	@Override
	public void execute() {
		DesignActions.setupAndConvertAllIps(owner.getProject());
	}


	@Override
	public String getMessage() {
		return "Converting...";
	}

	@Override
	public boolean isFinished() {
		return false;
	}

}
