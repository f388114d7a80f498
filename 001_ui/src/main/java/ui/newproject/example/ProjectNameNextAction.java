/*
 * Next action for the example wizard's name page. It advances only when a name is filled in, the
 * name validates and the location is valid. Before showing the template choice page, it updates
 * that page's model and refreshes its templates; in every other case the press does nothing.
 */
package ui.newproject.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectNameNextAction extends AbstractAction
{
	final ProjectNamePage page;
	
	ProjectNameNextAction(ProjectNamePage page, String label)
	{
		super(label);
		this.page = page;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		if (!page.projectNamePanel.isNameFilled())
		{
			return;
		}
		
		if (page.projectNamePanel.validateName(false))
		{
			// also need to check the location
			if (page.projectNamePanel.isLocationValid())
			{
				
				// The model is updated and the list refreshed before the page is shown, so the
				// page opens with current templates.
				page.wizard2.templateChoicePage.getTemplateModel().update();
				page.wizard2.templateChoicePage.refreshTemplates();
				page.wizard2.setCurrentPage(page.wizard2.templateChoicePage);
				return;
			}
		}
	}
}
