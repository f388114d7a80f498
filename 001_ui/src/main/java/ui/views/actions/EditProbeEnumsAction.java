/*
 * Opens the probe enumeration dialog for the first debug probe found in the project's design
 * flags, when exactly one hardware device is selected.
 */
package ui.views.actions;

import ui.boards.programming.EditProbeEnumsDialog;
import ui.data.prefs.DataObject;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.HwDevices;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class EditProbeEnumsAction extends ViewAction {
	
	public EditProbeEnumsAction(ProjectView view) {
		super(view);
	}
	
	/**
	 * findChipScopeCore is called twice, and the && order matters: the null test must run before
	 * the second result is dereferenced.
	 */
	@Override
	public boolean canRunSelf() {
		// We can operate only on a single device, and that device should have a debug core
		return HwDevices.getDeviceCount() > 0 &&
				HwDevices.countSelectedDevices(view) == 1 &&
				findChipScopeCore() != null &&
				findChipScopeCore().hasDebugCore();
	}
	
	@Override
	public boolean isAvailable() {
		return canRunSelf();
	}
	
	@Override
	public void run() {
		// The dialog receives allowsEnumEdit, which is false here; a subclass can override it to
		// allow edits.
		EditProbeEnumsDialog dialog = new EditProbeEnumsDialog(view, findChipScopeCore(), allowsEnumEdit());
		dialog.showDialog();
	}
	
	// Focus is on this project's design flags
	public DebugProbe findChipScopeCore() {
		// Returns the first DebugProbe in item order, or null when there is none.
		for (DataObject item : view.getDesignFlags().getItems()) {
			if (item instanceof DebugProbe) {
				return (DebugProbe) item;
			}
		}
		
		return null;
	}
	
	protected boolean allowsEnumEdit() {
		return false;
	}
	
	@Override
	public String getHandlerName() {
		return "EditProbeEnums";
	}
	
	protected String getCommandName() {
		return CommandId.EDIT_PROBE_ENUMERATION.getLabel(true);
	}
	
}
