/*
 * Non-cancellable background task that resets the dialog's IP configuration and then updates the
 * dialog. execute only reports a status and, when the IP has a customization, rebuilds the
 * dialog's customizerModel. onComplete repeats ApplyConfigTask's dialog updates (refresh, label
 * text, enable state, save flag, defaults button) without any message dialog.
 */
package ui.compatibility.popup;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.CoreInstance;
import ui.utils.AppEnvironment;
import ui.frmwork.BackgroundTask;

/** Background task that resets the IP configuration. */
class ResetConfigTask extends BackgroundTask {
    final boolean refreshView;
    final String statusText;
    final boolean markDirty;
    final CustomizeIpDialog dialog;

    ResetConfigTask(final CustomizeIpDialog dialog, final boolean refreshView, final String statusText, final boolean markDirty) {
        this.dialog = dialog;
        this.refreshView = refreshView;
        this.statusText = statusText;
        this.markDirty = markDirty;
    }

    @Override
    public String getTitle() {
        return "Reset Configuration";
    }

    @Override
    public String getProgressMessage() {
        return "Resetting the Configuration of IP...";
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean shouldShowProgress() {
        return true;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void execute() {
        this.dialog.ip.reportStatus(this.dialog.messageQueue, new ui.data.common.TaskStatus("Resetting the Configuration of IP..."));

        // Without a customization the previous customizerModel is kept unchanged.
        if (this.dialog.ip.getCustomization() != null) {
            this.dialog.customizerModel = new HACGCJModel(CustomizerBridge.wrap(this.dialog.ip.getCustomization()), CoreInstance.fromIp(this.dialog.ip));
        }
    }

    @Override
    public void onComplete(final int mode) {
        this.dialog.refreshContent(this.dialog.mainWindow);

        if (AppEnvironment.isFlagC())
            this.dialog.showAsDialog();
        // refreshView enables customization and, together with a present license label and a busy
        // Tcl state, clears flag Z.
        this.dialog.setCustomizeEnabled(this.refreshView);

        if (this.dialog.licenseLabel != null) {
            this.dialog.licenseLabel.setText(this.statusText);

            if (this.refreshView) {
                if (AppEnvironment.isTclBusy()) {
                    AppEnvironment.setFlagZ(false);
                }
            }
        }

        // markDirty can only set pendingSave to true; a false value leaves any earlier pending
        // save in place.
        if (this.markDirty)
            this.dialog.pendingSave = true;
        if (this.dialog.defaultsButton != null)
            this.dialog.defaultsButton.setEnabled(true);

        this.dialog.validate();
        this.dialog.repaint();
    }
}
