/*
 * Runs the hardware platform export of the current project as an indeterminate background task.
 * execute reads the fixed-platform flag, the bitstream choice, the export directory and the XSA
 * name from the wizard's model at the moment it runs, and passes them to the export action.
 */
package ui.export.wizard;

import ui.actions.DesignActions;
import ui.frmwork.Task;
import ui.utils.UiActions;

/**
 * Background task that exports the hardware platform of the current project.
 */
class ExportTask implements Task {
    
    final PlatformWizardHost dialog;

    ExportTask(PlatformWizardHost wizard) { dialog = wizard; }

    @Override
    public String getTitle() { return PlatformWizardHost.DIALOG_TITLE; }

    @Override
    public String getMessage() { return "Exporting hardware platform..."; }

    @Override
    public boolean isAvailable() { return false; }

    @Override
    public void execute() {
        
        boolean copyBitstream = dialog.hardwarePlatform.isIncludeBitstream();

        DesignActions.exportHardwareAsDsa(UiActions.getCurrentProject(),
                dialog.hardwarePlatform.isFixedPlatform(), copyBitstream,
                dialog.hardwarePlatform.getExportPath(),
                dialog.hardwarePlatform.getXsaFilename());
    }

    @Override
    public void setProgress(int progress) { }

    @Override
    public boolean isIndeterminate() { return true; }

    @Override
    public boolean isFinished() { return false; }  
}
