/*
 * Binds EditCut to a project view; the action always reports disabled and its run does nothing.
 */
package ui.views.delete;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class CutAction extends ViewAction {

	@Override
	public boolean isActionEnabled() {
		return false;
	}

	@Override
	public void run() {
	}

	@Override
	public String getCommandName() {
		return "EditCut";
	}

	public CutAction(ProjectView projectview) {
		super(projectview);
	}
}
