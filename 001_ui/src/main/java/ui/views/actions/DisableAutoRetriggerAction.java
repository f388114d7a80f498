/*
 * Turns auto-retrigger off for every target name in the project's design flags. It reuses the
 * mismatch check and the project-open availability rule of EnableAutoRetriggerAction.
 */
package ui.views.actions;

import ui.data.labtools.HwDevices;
import ui.data.labtools.HwTarget;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

public class DisableAutoRetriggerAction extends EnableAutoRetriggerAction {
	
	public DisableAutoRetriggerAction(ProjectView view) {
		super(view);
	}
	
	@Override
	public boolean canRunSelf() {
		HwTarget target = HwDevices.getCurrentTarget();
		if (target == null || !target.isConnected()) {
			return false;
		}
		
		// True only while some target still has retrigger on, so the action is disabled once all
		// are off or when no target name exists.
		return hasRetriggerMismatch(false);
	}
	
	@Override
	public void run() {
		for (String targetName : HwDevices.getTargetNames(view.getDesignFlags())) {
			view.getHardwareView().setRetriggerEnabled(targetName, false);
		}
	}

	@Override
	protected String getCommandName() {
		return CommandId.DISABLE_AUTO_RETRIGGER.getLabel(true);
	}
	
	@Override
	public String getHandlerName() {
		return "DisableAutoRetrigger";
	}
	
}
