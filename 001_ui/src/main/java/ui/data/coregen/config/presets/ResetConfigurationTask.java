/*
 * Modal, non-cancellable background task behind the dialog's reset. execute empties the dialog's
 * configured cores and runs the paired CreateConfigurationTask's execute in the background.
 * onFinished runs that task's onFinished to build the tab, restores OK's earlier state, re-enables
 * the button that started the reset, and revalidates and repaints the dialog.
 */
package ui.data.coregen.config.presets;

import ui.utils.swing.button.ResourceJideButton;
import ui.frmwork.BackgroundTask;

class ResetConfigurationTask extends BackgroundTask {
	final CreateConfigurationTask creator;
	final boolean keepEnabled;
	final ResourceJideButton dialogButton;
	final CustomizeMultipleCoresDialog owner;

	ResetConfigurationTask(CustomizeMultipleCoresDialog dialog, CreateConfigurationTask creator, boolean keepEnabled, ResourceJideButton dialogButton) {
		owner = dialog;
		this.creator = creator;
		this.keepEnabled = keepEnabled;
		this.dialogButton = dialogButton;
	}

	@Override
	public String getName() {
		return "Reset Configuration";
	}

	@Override
	public String getStatusMessage() {
		return "Resetting the Configuration of IP...";
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public void execute() {
		owner.configuredCores.clear();
		creator.execute();
	}

	@Override
	public void onFinished(int status) {
		creator.onFinished(0);
		owner.setOkEnabled(keepEnabled);
		if (dialogButton != null)
			dialogButton.setEnabled(true);
		owner.validate();
		owner.repaint();
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}
}
