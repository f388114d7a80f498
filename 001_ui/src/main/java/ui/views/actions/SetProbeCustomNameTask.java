/*
 * Background task that applies a custom name to one probe through ActionExecutor, then asks the
 * owning action's project view to refresh the probe view for that probe.
 */
package ui.views.actions;

import ui.TclConsole;
import ui.commands.ActionExecutor;
import ui.data.chipscope.ChipScopeProbe;
import ui.frmwork.CommandId;
import ui.utils.StringUtils2;
import ui.views.hardware.ProbeView;
import ui.frmwork.BackgroundTask;

/**
 * Sets the custom name of a probe.
 * 
*/
class SetProbeCustomNameTask extends BackgroundTask 
{
	final SetProbeCustomNameAction owner;
	ChipScopeProbe probe;
	String customName;

	public SetProbeCustomNameTask(SetProbeCustomNameAction owner, ChipScopeProbe probe, String customName) 
	{
		super();
		this.owner = owner;
		this.probe = probe;
		this.customName = customName;
	}

	@Override
	public String getTitle() {
		return CommandId.SET_PROBE_CUSTOM_NAME.getCaption();
	}

	@Override
	public String getStatusMessage() {
		return "Setting probe custom name...";
	}

	@Override
	public void doInBackground() {
		// Suppress tcl commands from displaying in the Tcl Console
		TclConsole.getInstance().setEchoCommands(false);

		if(probe != null) {

			// If the probe already has a valid custom name, the new name is applied without a
			// validity check. Otherwise it is applied only when StringUtils2 accepts it.
			if(StringUtils2.isValid(probe.getCustomName())) {

				// Replace the old name
				ActionExecutor.setProbeCustomName(probe, customName);
			} else if(StringUtils2.isValid(customName) == true){

				// New name
				ActionExecutor.setProbeCustomName(probe, customName);				
			}
		}
	}

	@Override
	public void onFinished(int status) 
	{
		// Runs for any status, so the probe view is refreshed even when the task did not finish
		// DONE; a missing project view or probe view is skipped.
		ProbeView probeView = null;
		if(owner.projectView != null) {
			probeView = owner.projectView.getProbeView();
		}
		if(probeView != null) {
			probeView.updateProbe(probe);
		}
	}

}
