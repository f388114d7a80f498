/*
 * Name page of the example wizard that reuses the base name page but replaces its Next action with
 * ProjectNameNextAction.
 */
package ui.newproject.example;

import ui.newproject.pages.ProjectNamePageBase;
import ui.utils.setup.wizard.WizardPage;

public class ProjectNamePage extends ProjectNamePageBase
{
	protected static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored";

	/**
	 * The base class's wizard field is package-private in ui.newproject.pages, so this page keeps
	 * its own typed reference for the Next action in this package.
	 */
	final ExampleProjectWizard wizard2;
	
	ProjectNamePage(ExampleProjectWizard wizard, WizardPage wizardPane) { 
		super(wizard, wizardPane, "Project Name", DESCRIPTION);
		this.wizard2 = wizard;
	}



	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		// Set after the base setup so it replaces the ProjectNameBaseNextAction installed there.
		wizardPane.setNextAction(new ProjectNameNextAction(this, "Next >"));
	}

	
}
