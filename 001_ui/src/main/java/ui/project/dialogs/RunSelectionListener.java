/*
 * Run combo listener that refills the lab export dialog's file fields with the defaults for the
 * newly selected run.
 */
package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunSelectionListener implements ActionListener {

	final LabEditionExportDialog owner;
	
	RunSelectionListener (LabEditionExportDialog owner) {
		this.owner = owner;
	}
	
    @Override
    public void actionPerformed (ActionEvent e) {

        owner.refreshFileDefaults();
	}
}
