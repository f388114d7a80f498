/*
 * Performs the dialog's connections as a Task. execute() connects each checked object to a Net
 * target by its full name, joins interface connections, or connects it from each driver pin at the
 * design root, falling back to the target when there are no driver pins. With more than one
 * checked object or driver pin, the commands share one undo group, begun in execute and ended in
 * setProgress, which also removes the dialog's config listener and restores scales.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.design.Connection;
import ui.data.addr.Instance;
import ui.data.addr.Net;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Task;

class TaskCallback implements Task {
	
	final PinConnectionDialog dialog;
	
	TaskCallback(PinConnectionDialog d) {
		dialog = d;
	}
	
	@Override
	public String getTitle() {
		return dialog.getTitle();
	}
	
	@Override
	public String getMessage() {
		return "Connecting...";
	}
	
	@Override
	public boolean isAvailable() {
		return false;
	}
	
	@Override
	public void execute() {
		// Same test as in setProgress, so beginUndoGroup and endUndoGroup pair up.
		if (dialog.checkedObjects.size() > 1 || dialog.driverPins.size() > 1)
			TclConsole.getInstance().beginUndoGroup();
		for (DataObject dobj : dialog.checkedObjects) {
			// A net target connects each checked object to that net.
			if (dialog.target instanceof Net) {
				BlockDesignCommands.connectNet(dialog.host.getProject(), dialog.netlist, ((Net)dialog.target).getFullName(), (Instance)dobj);
				continue;
			}
			else
			if (dobj instanceof Connection) {
				BlockDesignCommands.connectInterfaceNets(dialog.host.getProject(), dialog.netlist, (Connection)dialog.target, (Connection)dobj);
				continue;
			}
			for (Instance pin : dialog.driverPins)
				BlockDesignCommands.connectNet(dialog.host.getProject(), dialog.netlist, dialog.netlist.getRoot(), pin, (Instance)dobj);
			if (dialog.driverPins.size() == 0)
				BlockDesignCommands.connectNet(dialog.host.getProject(), dialog.netlist, dialog.netlist.getRoot(), (Instance)dialog.target, (Instance)dobj);
		}
	}
	
	@Override
	public void setProgress(int arg0) {
		ConfigRegistry.getInstance().removeListener(dialog);
		if (dialog.checkedObjects.size() > 1 || dialog.driverPins.size() > 1)
			TclConsole.getInstance().endUndoGroup();
		dialog.restoreScales();
	}
	
	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
