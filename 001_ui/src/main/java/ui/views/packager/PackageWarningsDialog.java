/*
 * Message dialog listing packaging errors and critical warnings; confirming it in an IP project
 * asks whether to close all projects, mirroring the task's no-warnings path.
 */
package ui.views.packager;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.boards.packaging.dialogs.MessageDialogBase;
import ui.boards.widgets.TaskRunner;
import ui.project.Project2;
import ui.utils.swing.CustomOptionPane;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

class PackageWarningsDialog extends MessageDialogBase{

	final Project2 project;
	final String packageLocation;
	final String packageDirectory;
	final PackageIpTask task;

	PackageWarningsDialog(PackageIpTask task, Component parent, DialogOwner owner, 
			String dialogKey, MessageList messages, Project2 project
			,String packageLocation,String packageDirectory) {
		super(parent,owner,dialogKey,messages);
		this.task = task;
		this.project = project;
		this.packageLocation = packageLocation;
		this.packageDirectory = packageDirectory;
	}

	@Override
	public void onConfirm() {
		// The base confirmation runs first; outside an IP project nothing more happens.
		super.onConfirm();
		if (project.isIpProject()) {
			// Ask to close the project
			String msg = "Do you want to close the project?" ;
			msg += " \nPackage IP Location: " + packageLocation;
			// A return of 1 closes every project in every window; any other answer runs an
			// ActionFactory task with the package directory, which the task passes as the IP root,
			// and the current IP.
			if (CustomOptionPane.showTitledDialog(task.panel.host.getDialogParent(), msg, "Close Project", JOptionPane.YES_NO_OPTION) == 1) {
				ReviewContentPanel.closeAllProjects();							
			} else {
				TaskRunner runner = new TaskRunner(task.panel.host.getProjectView().getParentFrame(),
						new ActionFactory(task.panel.host.getProjectView(), packageDirectory, task.panel.getCurrentIp()));
				runner.runTask();
			}
		}
	}
}
