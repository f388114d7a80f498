/*
 * Intro page Next action: fires event 3302 for NEXT, then passes TemplateFinishTask to the source
 * page's runThen, and that task moves the wizard to the source page.
 */
package ui.newproject.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TemplateNextAction extends AbstractAction
{
	final TemplateIntroPage page;

	TemplateNextAction(TemplateIntroPage page, String label)
	{
		super(label);
		this.page = page;
	}


	@Override
	public void actionPerformed(ActionEvent ev)
	{
		TemplateFinishTask ftask = new TemplateFinishTask(this);
		page.fireButtonEvent(3302, "NEXT");
		page.wizard.projectSourcePage.runThen(ftask);
	}
}
