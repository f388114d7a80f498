/*
 * Provides the SaveFileProxyHandler, which can never run by itself; it counts as available when a
 * delegate is set, or otherwise for a dummy project that is not an IP integrator project.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class SaveFileProxyAction extends ViewAction {

	public SaveFileProxyAction(ProjectView projectView) {
		super(projectView);
	}

	@Override
	protected boolean canRunSelf() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		if (delegate != null) {
			return true;
		}

		return !projectView.getProjectHolder().isIpIntegrator()
				&& projectView.getProjectHolder().isDummy();
	}

	@Override
	public String getHandlerName() {
		return "SaveFileProxyHandler";
	}
	
}
