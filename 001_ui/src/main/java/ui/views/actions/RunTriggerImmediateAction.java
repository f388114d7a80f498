package ui.views.actions;

import java.util.ArrayList;

import ui.data.labtools.HardwareUtils;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Force a trigger!
 * 
*/
public class RunTriggerImmediateAction extends RunTriggerAction {

	/**
	 * Constructor
	 */
	public RunTriggerImmediateAction(ProjectView projectView) {
		super(projectView);
	}
	
	@Override
	boolean isImmediate() {
		return true;
	}

	@Override
	public String getActionId()
	{
		return "RunTriggerImmediate";
	}

	@Override
	protected String getCommandName() 
	{
		return CommandId.TRIGGER_IMMEDIATE.getLabel(true);
	}
	
	@Override
	public void run() {
		
		// Only the first target that is not IDLE, has no running job and whose stop handler can
		// execute is triggered here, and the method then returns. If no target qualifies, the
		// inherited run handles the whole selection.
		for (String target : HardwareUtils.getSelectedTargetNames(projectView.getSelection())) {
			// Don't toggle the trigger for devices in the IDLE state.
			if (!"IDLE".equalsIgnoreCase(HardwareUtils.getTarget(target).getState())) {
				// Skip targets with a running job.
				if (!projectView.getHardwareDevices().isJobRunning(target)) {
					ArrayList<String> targetList = new ArrayList<>();
					targetList.add(target);
					setActiveTargets(targetList);
					// Stop (disarm) all armed triggers first, then run the trigger of this target.
					ActionHandler stopTriggerHandler = projectView.getActionHandler(CommandId.STOP_TRIGGER);
					// The include-all-armed flag is set only for this one execute and reset right
					// after, so later uses of the shared stop handler act on the active targets
					// again.
					if (stopTriggerHandler.canExecute() && (stopTriggerHandler instanceof StopTriggerCommand)) {
						((StopTriggerCommand)stopTriggerHandler).setIncludeAllArmed(true);
						stopTriggerHandler.execute();
						((StopTriggerCommand)stopTriggerHandler).setIncludeAllArmed(false);
	
						// Runs after the armed triggers are stopped, so only this target's trigger
						// is re-armed.
						runTriggers(targetList, projectView, true);
						return;
					}
				}
			}
		}
		super.run();
	}
	
}
