/*
 * Shows the open-target wizard page from a project view, listed only for the program and debug
 * stage and only while the view is open.
 */
package ui.views.actions;

import ui.boards.programming.OpenTargetPage;
import ui.utils.setup.wizard.WizardPage;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

public class LaunchOpenTargetAction extends ViewAction {
	
	public LaunchOpenTargetAction(ProjectView view) {
		super(view);
	}
	
	@Override
	public boolean canRunSelf() {
		return true;
	}
	
	@Override
	public boolean isAvailable() {
		return view.isOpen();
	}
	
	@Override
	public boolean isApplicableTo(DesignStage stage) {
		return stage.equals(DesignStage.PROGRAM_DEBUG);
	}
	
	@Override
	public void run() {
		// Stops without showing the page when the read-only project check returns false.
		if (!view.checkReadOnlyProject()) {
			return;
		}
		
		OpenTargetPage page = new OpenTargetPage(view);
		WizardPage.show(page);
	}
	
	@Override
	public String getHandlerName() {
		return "LaunchOpenTarget";
	}
	
}
