/*
 * Task that opens a hardware target through HardwareDebugView.openTarget, after hiding the current
 * progress display and marking itself busy. Completion arrives through setProgress: it clears
 * busy, shows the collected messages via onComplete, then runs the optional callback. The shown
 * dialog is kept in the shared HwDevices.dialog slot, so each completion replaces the previous
 * dialog.
 */
package ui.views;

import java.util.ArrayList;

import ui.ProgressDisplay;
import ui.data.design.AbstractTask;
import ui.data.labtools.HwDevices;
import ui.views.workspace.DialogOwner;

public class OpenHardwareTargetTask extends AbstractTask {
	private final String hostName;
	private final String serverUrl;
	private final String serial;
	private final ArrayList<String> deviceNames; 
	private final ProjectView owner;
	private final Callback callback;
	
	public OpenHardwareTargetTask(String hostName, String serverUrl, String serial, ArrayList<String> deviceNames, ProjectView owner, Callback callback) {
		this.hostName = hostName;
		this.serverUrl = serverUrl;
		this.serial = serial;
		this.deviceNames = deviceNames;
		this.owner = owner;
		this.callback = callback;
	}

	
	@Override
	public String getTitle() {
		return "Open Hardware Target";
	}

	@Override
	public String getMessage() {
		return "Opening target...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public String getDialogKey() {
		return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
	}


	@Override
	public void execute() {
		ProgressDisplay.getCurrentProgress().setVisible(false);
		setBusy(true);
		HardwareDebugView.openTarget(hostName, serverUrl, serial, deviceNames, null, owner);
	}

	@Override
	public void setProgress(int value) {
		// Any progress value counts as completion; the value itself is ignored.
		clearBusy();
		onComplete(owner.getWorkspace());
		// The callback may be null and runs only after the message dialog is shown.
		if (callback != null)
			callback.run();
	}


	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public void onComplete(DialogOwner owner) {
		// Nothing is shown when the message list is disabled.
		if (messageList.isEnabled()) {
			// A visible older dialog is hidden and closed first, and its closeDialog clears the
			// slot; a hidden one is simply replaced.
			if (HwDevices.dialog != null && HwDevices.dialog.isVisible()){
				HwDevices.dialog.setVisible(false);
				HwDevices.dialog.closeDialog();
			}
			HwDevices.dialog = new ClosableDialog(this, owner.getOwnerWindow(),
					owner, getDialogKey(), messageList);
			HwDevices.dialog.showDialog();
		}
	}
}
