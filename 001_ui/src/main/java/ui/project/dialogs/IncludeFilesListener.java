/*
 * Checkbox listener that re-syncs the lab export dialog's file fields, enabling each field only
 * while its checkbox is selected.
 */
package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncludeFilesListener implements ActionListener {

	final LabEditionExportDialog owner;
	
	IncludeFilesListener (LabEditionExportDialog owner) {
		this.owner = owner;
	}
	
    @Override
    public void actionPerformed (ActionEvent e) {

        owner.updateFileFields();
	}
}
