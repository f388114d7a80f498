/*
 * When fired, builds a ProjectRequest from the application of the dashboard's project session and
 * passes it to WizardPage.show.
 */
package ui.estimate.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.setup.wizard.WizardPage;
import ui.k.xppview.newproject.ProjectRequest;

class NewProjectAction implements ActionListener {

	final DashboardPanel panel;



	NewProjectAction(DashboardPanel panel)
	{
		this.panel = panel;
	}


	public void actionPerformed(ActionEvent evt)
	{
		ProjectRequest req = new ProjectRequest(panel.project.getApplication());
		WizardPage.show(req);
	}



}
