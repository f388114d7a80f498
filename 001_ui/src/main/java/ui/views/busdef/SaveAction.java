/*
 * Handles the Save button. Unless a background task is running, it saves the editor when there are
 * changes and then disables both Save and Discard.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;

class SaveAction implements ActionListener {
	final BusPortsPanel panel;
	
	SaveAction(BusPortsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		if(AppEnvironment.warnIfBackgroundTaskRunning(panel)) {
			return;
		}
		
		// With no changes, nothing is saved and both buttons keep their state.
		if(panel.editor.hasChanges()) {
			panel.editor.save();     
			
			panel.editor.saveButton.setEnabled(false);
			panel.editor.discardButton.setEnabled(false);
		}
	}
}
