/*
 * Turns auto-retrigger on for every target name taken from the project's design flags, recording
 * each setting in the hardware view's AutoRetriggerRegistry.
 */
package ui.views.actions;

import ui.data.labtools.HwDevices;
import ui.data.labtools.HwTarget;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.AutoRetriggerRegistry;

public class EnableAutoRetriggerAction extends ViewAction {
	
	public EnableAutoRetriggerAction(ProjectView view) {
		super(view);
	}

	@Override
	public boolean isAvailable() {
		return view.getProjectHolder().isOpen();
	}
	
	/**
	 * Needs a connected current target and at least one target whose retrigger setting is still
	 * off.
	 */
	@Override
	public boolean canRunSelf() {
		HwTarget target = HwDevices.getCurrentTarget();
		if (target == null || !target.isConnected()) {
			return false;
		}
		
		return hasRetriggerMismatch(true);
	}
	
	/**
	 * Returns true at the first target whose setting differs from desiredValue. With no target
	 * names it returns false, which disables both the enable and the disable action.
	 */
	protected boolean hasRetriggerMismatch(boolean desiredValue) {
		AutoRetriggerRegistry registry = view.getHardwareView();
		for (String targetName : HwDevices.getTargetNames(view.getDesignFlags())) {
			if (registry.isRetriggerEnabled(targetName) != desiredValue) {
				return true;
			}
		}

		return false;
	}
	
	@Override
	public void run() {
		for (String targetName : HwDevices.getTargetNames(view.getDesignFlags())) {
			view.getHardwareView().setRetriggerEnabled(targetName, true);
		}
	}
	
	protected String getCommandName() {
		return CommandId.ENABLE_AUTO_RETRIGGER.getLabel(true);
	}
	
	@Override
	public String getHandlerName() {
		return "EnableAutoRetrigger";
	}
	
}
