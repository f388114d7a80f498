/*
 * Offers the PinPlanning2RTL handler as a run action that is allowed only when a project is
 * present and open and the design stage equals IO_EMPTY_PLANNING.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.SimpleRunAction;
import ui.views.workspace.DesignStage;

public class PinPlanningToRtlAction extends SimpleRunAction {
	public PinPlanningToRtlAction(ProjectView projectView) {
		super(projectView);
	}

	@Override
	public boolean isAllowedIn(DesignStage stage) {
		return project != null && project.isOpen() && stage.equals(DesignStage.IO_EMPTY_PLANNING);
	}

	@Override
	public String getHandlerName() {
        return "PinPlanning2RTL";
	}
}
