/*
 * Asks the user to confirm removal of the panel's app, then uninstalls it through a started task
 * runner.
 */
package ui.b.appdetail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.utils.swing.CustomOptionPane;
import ui.data.tclapp.TclAppRegistry;

class UninstallListener implements ActionListener {
	
	final AppDetailPanel panel;
	
	UninstallListener(AppDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String question = "Are you sure you want to uninstall " + TclAppRegistry.formatName(panel.appName, false) + "?";
		int choice = CustomOptionPane.showTitledDialog(panel, question, "Uninstall Application", 
				JOptionPane.YES_NO_OPTION);
		// Only a result of 0, the yes option, starts the uninstall; any other answer leaves the
		// app installed.
		if (choice == 0) {
			
			UninstallTask task = new UninstallTask(panel);
			TaskRunner storeThread = new TaskRunner(panel, task, false, 
					false);
			storeThread.start();
		}
		
	}

}
