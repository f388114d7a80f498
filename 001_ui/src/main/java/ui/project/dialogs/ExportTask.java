/*
 * Performs the hardware export chosen in HardwareExportDialog. It holds the design name, export
 * location and workspace fixed at OK time. When execute runs, it reads the dialog's checkboxes
 * live and calls DesignActions.exportHardwareAndLaunchSdk with the project's active run.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.frmwork.Task;
import ui.project.Project2;

class ExportTask implements Task {

    final String sourcePath;
    final String location;
    final String workspace;

    final HardwareExportDialog owner;


    ExportTask(HardwareExportDialog owner, String sourcePath, String location, String workspace) {
        this.owner = owner;
        this.sourcePath = sourcePath;
        this.location = location;
        this.workspace = workspace;
    }

    @Override
    public String getTitle() {
        return HardwareExportDialog.exportTitle;
    }

    @Override
    public String getMessage() {
        return "Exporting hardware data files...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        final Project2 project = owner.project.getProject();
        // The bitstream is included only when its checkbox is both enabled and ticked, so a ticked
        // but disabled box counts as off.
        final boolean includeBitstream = owner.bitstreamCheckBox.isEnabled() && owner.bitstreamCheckBox.isSelected();

        DesignActions.exportHardwareAndLaunchSdk(
                project, project.getActiveRun(), sourcePath, location, includeBitstream,
                owner.exportHardwareCheckBox.isSelected(), owner.launchSdkCheckBox.isSelected(), workspace);
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        // Reported as indeterminate, which is why setProgress ignores the values it is given.
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
