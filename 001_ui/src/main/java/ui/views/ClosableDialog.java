/*
 * Critical-messages dialog for an open-hardware-target task; when closed, it clears the shared
 * HwDevices.dialog slot if that slot still holds this dialog.
 */
package ui.views;

import java.awt.Component;

import ui.design.dialogs.CriticalMessagesDialog;
import ui.data.labtools.HwDevices;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;

class ClosableDialog extends CriticalMessagesDialog {
	final OpenHardwareTargetTask task;
	ClosableDialog(OpenHardwareTargetTask task, Component ownerWindow,
			DialogOwner owner, String dialogKey, MessageList messageList) {
		super(ownerWindow, owner, dialogKey, messageList);
		this.task = task;
			}

	@Override
	public void closeDialog() {
		// Comparing against this stops the closing of an older dialog from wiping a newer dialog's
		// slot.
		if (HwDevices.dialog != null && HwDevices.dialog.equals(this))
			HwDevices.dialog = null;
		super.closeDialog();
	}

}
