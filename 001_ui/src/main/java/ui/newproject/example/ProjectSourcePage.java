/*
 * Source page of the example wizard whose only change to the base page is a Next action that sends
 * the user to the project name page.
 */
package ui.newproject.example;

import ui.dialogs.newproject.pages.ProjectSourcePageBase;

class ProjectSourcePage extends ProjectSourcePageBase
{
	final ExampleProjectWizard wizard;
	

	
	ProjectSourcePage(ExampleProjectWizard wizard) 
	{
		super(wizard);
		this.wizard = wizard;
	}
	
	
	@Override
	protected void configureNextAction()
	{
		wizard.setNextAction(new NextToProjectNameAction(this, "Next >"));
	}
	
	
	

}
