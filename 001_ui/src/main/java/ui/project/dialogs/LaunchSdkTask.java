/*
 * A task that launches the SDK for the dialog's project, using the export location and workspace
 * the dialog resolved. It shares the dialog's title and ignores progress updates.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.frmwork.Task;

class LaunchSdkTask implements Task {
    final String exportLocation;
    final String workspacePath;
    final LaunchSdkDialog dialog;

    LaunchSdkTask(LaunchSdkDialog dialog, String exportLocation, String workspacePath) {
        this.dialog = dialog;
        this.exportLocation = exportLocation;
        this.workspacePath = workspacePath;
    }

    @Override
    public String getTitle() {
        return LaunchSdkDialog.sdkTitle;
    }

    @Override
    public String getMessage() {
        return "Launching hardware debug tool...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        // The project is read through the dialog when the task executes, not when the task is
        // created.
        DesignActions.launchSdk(dialog.projectView.getProject(), exportLocation, workspacePath);
    }

    @Override
    public void setProgress(int percent) {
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
