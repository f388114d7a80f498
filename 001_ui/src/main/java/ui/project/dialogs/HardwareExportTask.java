/*
 * Task that performs the hardware export by calling DesignActions.exportHardwareAsDsa with the
 * owner's project, the chosen location and the bitstream checkbox state as read at execute time.
 * Progress is reported as indeterminate, so percent updates are ignored.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.frmwork.Task;

class HardwareExportTask implements Task {

	final HardwareExportDialog2 owner;
	final String location;
	
	HardwareExportTask (HardwareExportDialog2 owner, String location) {
		this.owner = owner;
		this.location = location;
	}
	
    @Override
    public String getTitle() {

        return HardwareExportDialog2.dialogTitle;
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

        // location is either "default" or the combo text chosen in okPressed.
        DesignActions.exportHardwareAsDsa(owner.project.getProject(), true, owner.includeBitstreamBox.isSelected(), location,"");
    }

    @Override
    public void setProgress (int percent) {

    }

    @Override
    public boolean isIndeterminate () {

        return true;
    }

    @Override
    public boolean isFinished () {

        return false;
    }
}
