/*
 * Default Next action of the name page. A blank name does nothing. A valid name with a valid
 * location moves to templateChoicePage when AppUtils.isSystemView() is true, and to
 * projectPartPage otherwise.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.AppUtils;

class ProjectNameBaseNextAction extends AbstractAction
{
	final ProjectNamePageBase page;
	
	ProjectNameBaseNextAction(ProjectNamePageBase page, String label)
	{
		super(label);
		this.page = page;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		if (!page.projectNamePanel.isNameFilled())
			return;
		
		if (page.projectNamePanel.validateName(false))
		{
			// also need to check the location
			if (page.projectNamePanel.isLocationValid())
				page.wizardPane.setCurrentPage(AppUtils.isSystemView() ? page.wizard.templateChoicePage : page.wizard.projectPartPage);
		}
	}
}
