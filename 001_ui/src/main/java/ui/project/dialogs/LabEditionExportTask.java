/*
 * Background task that writes the .hwx container by evaluating a Tcl write_hwx command built from
 * the owner dialog's checked, non-empty file fields. The owner's project is made current just
 * before the command is evaluated.
 */
package ui.project.dialogs;

import java.io.File;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.frmwork.BackgroundTask;

class LabEditionExportTask extends BackgroundTask {

	final LabEditionExportDialog owner;
	final String location;
	
	LabEditionExportTask (LabEditionExportDialog owner, String location) {
		this.owner = owner;
		this.location = location;
	}
	
    @Override
    public String getTitle() {

        return LabEditionExportDialog.dialogTitle;
    }

    @Override
    public String getMessage() {

        return "Exporting hardware container file";
    }

    @Override
    public void execute() {

    	super.execute();
    	
    	// For example, location out/hw.hwx with only the bit file checked at r/top.bit gives
    	// write_hwx {out/hw.hwx} -bit {r/top.bit}; the braces keep paths that contain spaces as
    	// one Tcl word.
    	String tclCmd = "write_hwx" + " {" + location + "}";
		int i = 0;
		for (LabFileType type : LabFileType.values()) {
			if (owner.fileCheckBoxes[i].isSelected()) {
				String path = owner.fileFields[i].getTextField().getText().trim();
				if (path.length() > 0) {
					tclCmd += " " + type.commandFlag + " {" + path + "}";
				}
			}
			i++;
		}
		
		// -force is added only when the container already exists.
		if (new File(location).exists()) {
			tclCmd += " -force";
		}
		
        ProjectActions.setCurrentProject(owner.project);

		TclConsole.getInstance().evalTclCommand(tclCmd);    	        
    }
}
