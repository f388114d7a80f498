/*
 * Task run once the source page finishes its work: fires event 3301 for NEXT on the intro page,
 * then shows the source page.
 */
package ui.newproject.example;

class TemplateFinishTask implements Runnable
{
	final TemplateNextAction action;


	TemplateFinishTask(TemplateNextAction a)
	{
		this.action = a;
	}


	@Override
	public void run()
	{
		action.page.fireButtonEvent(3301, "NEXT");
		action.page.wizard.setCurrentPage(action.page.wizard.projectSourcePage);
	}
}
