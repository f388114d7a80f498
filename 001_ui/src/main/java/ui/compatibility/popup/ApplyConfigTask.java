/*
 * Non-cancellable background task that applies either a named preset or a user configuration to
 * the dialog's IP and then updates the dialog. execute does the work and leaves any message
 * returned by the apply call in pendingMessage. onComplete then refreshes the dialog, updates its
 * label, buttons and save flag, and shows an error dialog only when that message is non-empty.
 * Both methods read and write fields of the shared CustomizeIpDialog, including replacing its
 * customizerModel.
 */
package ui.compatibility.popup;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.config.ConfigurationApplier;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.utils.AppEnvironment;
import ui.frmwork.BackgroundTask;

/** Background task that applies either a preset or user configuration to the IP. */
class ApplyConfigTask extends BackgroundTask {
    /**
     * Starts empty so that, if execute never assigns it, onComplete returns before building an
     * error dialog.
     */
    private String pendingMessage = "";

    final Boolean preset;
    final String presetName;
    final ConfigurationApplier userConfig;
    final boolean refreshView;
    final String statusText;
    final boolean markDirty;
    final CustomizeIpDialog dialog;

    ApplyConfigTask(final CustomizeIpDialog dialog, final Boolean preset, final String presetName, final ConfigurationApplier userConfig, final boolean refreshView, final String statusText, final boolean markDirty) {
        this.dialog = dialog;
        this.preset = preset;
        this.presetName = presetName;
        this.userConfig = userConfig;
        this.refreshView = refreshView;
        this.statusText = statusText;
        this.markDirty = markDirty;
    }

    @Override
    public String getTitle() {
        return "Apply Configuration";
    }

    @Override
    public String getProgressMessage() {
        return this.preset ? "Applying Preset Configuration on IP..." : "Applying User Configuration on IP...";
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
        // The preset path reads the preset parameter's name and current value, writes that value
        // back through the parameter list, and only then applies the named preset; its result
        // string becomes the pending message.
        if (this.preset) {
            final String partNumber = this.dialog.ip.getCustomization().getPresetParamName();
            final String hdl = this.dialog.ip.getCustomization().getParamValue(partNumber);
            this.dialog.ip.reportStatus(this.dialog.messageQueue, new TaskStatus("Applying Preset Configuration on IP..."));
            this.dialog.ip.getCustomization().getParams().getParam(partNumber).setValue(hdl);
            this.pendingMessage = this.dialog.ip.getCustomization().applyPreset(this.presetName);
        } else {
            this.dialog.ip.reportStatus(this.dialog.messageQueue, new TaskStatus("Applying User Configuration on IP..."));
            this.pendingMessage = this.userConfig.apply(this.dialog.ip);
        }

        // Rebuilt after either apply call so the dialog's model wraps the customization as it now
        // stands.
        this.dialog.customizerModel = new HACGCJModel(CustomizerBridge.wrap(this.dialog.ip.getCustomization()), CoreInstance.fromIp(this.dialog.ip));
    }

    @Override
    public void onComplete(final int mode) {
        this.dialog.refreshContent(this.dialog.mainWindow);

        if (AppEnvironment.isFlagC())
            this.dialog.showAsDialog();
        // refreshView both enables customization and gates the flag reset below, which also needs
        // the license label and a busy Tcl state.
        this.dialog.setCustomizeEnabled(this.refreshView);

        if (this.dialog.licenseLabel != null) {
            this.dialog.licenseLabel.setText(this.statusText);

            if (this.refreshView) {
                if (AppEnvironment.isTclBusy()) {
                    AppEnvironment.setFlagZ(false);
                }
            }
        }

        if (this.markDirty)
            this.dialog.pendingSave = true;
        if (this.dialog.defaultsButton != null)
            this.dialog.defaultsButton.setEnabled(true);

        this.dialog.validate();
        this.dialog.repaint();

        // An empty message means success, so no dialog is shown.
        if (this.pendingMessage.isEmpty())
            return;

        final StringList messages = new StringList();
        messages.pushBack(this.pendingMessage);
        final ErrorDialog dlg = new ErrorDialog(this.dialog, messages, "applying a Preset " + this.presetName + " to ");
        dlg.setDetailsVisible(false);
        dlg.showDialog();
    }
}
