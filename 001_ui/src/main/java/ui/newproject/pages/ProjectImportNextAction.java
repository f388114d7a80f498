/*
 * Next action of the import page. It moves to the summary page only when validateProjectFile
 * accepts the chosen file. Otherwise the page stays, and that check has already shown an error
 * dialog.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectImportNextAction extends AbstractAction
{
	final ProjectImportPage page;
	
	ProjectImportNextAction(ProjectImportPage p, String label)
	{
		super(label);
		page = p;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Check to see if the file is valid
		if (page.validateProjectFile())
		{
			page.wizard.setCurrentPage(page.wizard.summaryPage);
		}

	}
}
