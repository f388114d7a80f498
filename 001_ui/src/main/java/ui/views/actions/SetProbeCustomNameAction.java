/*
 * Lets the user rename one selected probe. run finds the first selected ChipScopeProbe, shows a
 * CustomNameDialog for it, and on OK hands the probe and the entered name to a
 * SetProbeCustomNameTask started by a TaskRunner. isVisible and isEnabled apply the same test:
 * probes must exist and exactly one must be selected.
 */
package ui.views.actions;

import java.util.Collection;

import ui.boards.dialogs.CustomNameDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.labtools.HardwareUtils;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 *  Set a user-defined custom name for the selected probe.
 * 
 */
public class SetProbeCustomNameAction extends ViewAction {

	public SetProbeCustomNameAction(ProjectView projectView) {
		super(projectView);
	}
	
	@Override
	public boolean isEnabled() {
		// enabled only when exactly one probe is selected
		return (HardwareUtils.getProbeCount() > 0) && (HardwareUtils.getSelectedProbeCount(projectView) == 1);
	}
	
	@Override
	public boolean isVisible() {
		return isEnabled();
	}

	@Override
	public void run() {
		
		// A null result, when the selection holds no ChipScopeProbe, ends the action without
		// showing a dialog.
		ChipScopeProbe mainPinChipscope = findChipscope();
		
		if ( mainPinChipscope != null) {
			CustomNameDialog getCustomNameDialog = new CustomNameDialog(projectView, mainPinChipscope);
			
			getCustomNameDialog.showDialog();
			if ( getCustomNameDialog.isOK() == true ) {
				SetProbeCustomNameTask setProbeCustomNameTask = new SetProbeCustomNameTask(this, mainPinChipscope, 
						getCustomNameDialog.getCustomName());
				// The task refreshes the probe view for this probe in its onFinished.
				TaskRunner taskRunner = new TaskRunner(owner, setProbeCustomNameTask);
				taskRunner.start();
			}
		}
	}

	/**
	 * Returns the first ChipScopeProbe in selection order, or null if there is none.
	 */
	public ChipScopeProbe findChipscope() {
		// Check for probes
		Collection<DataObject> allDataObjects;
		allDataObjects = projectView.getSelection().getSelectedObjects();
		for (DataObject obj : allDataObjects) {
			if ( obj instanceof ChipScopeProbe) {
				return (ChipScopeProbe) obj;
			}
		}
		return null;
	}
	
	@Override
	public String getActionId()
	{
		return "SetProbeCustomName";
	}

	protected String getCommandName() 
	{
		return CommandId.SET_PROBE_CUSTOM_NAME.getLabel(true);
	}

}
