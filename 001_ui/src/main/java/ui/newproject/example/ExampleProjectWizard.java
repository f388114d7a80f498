/*
 * Builds the page sequence of the example-project wizard: an intro page, then project name,
 * project source, template choice, project choice and a summary page, appended in that order. Each
 * page keeps a reference to this wizard and reaches the others through the wizard's shared page
 * fields. Their Next actions jump between pages directly, so the order pages are shown in is not
 * just the order of the list.
 */
package ui.newproject.example;

import com.jidesoft.dialog.PageList;

import ui.newproject.pages.AbstractWizard;
import ui.newproject.pages.NewProjectSummaryPage;
import ui.dialogs.newproject.pages.ProjectChoicePage;
import ui.dialogs.newproject.pages.TemplateChoicePage;
import ui.frmwork.Preferences;

public class ExampleProjectWizard extends AbstractWizard
{
	private Preferences app = Preferences.getInstance();

	/** The title for the Example Project wizard */
	protected static final String TITLE = "Open Example Project";	//$NON-NLS-1$


	public ExampleProjectWizard()
	{
		super(TITLE);
	}


	@Override
	protected void addPages(PageList pages)
	{
		// assemble the wizard pages
		TemplateIntroPage exampleIntroPage = new TemplateIntroPage(this);
		// name
		projectNamePage = new ProjectNamePage(this, this);
		// part
		projectPartPage = new ProjectPartPage(this);
		// project source
		projectSourcePage = new ProjectSourcePage(this);
		// template
		templateChoicePage = new TemplateChoicePage(this);
		// projects
		projectChoicePage = new ProjectChoicePage(this);

		// Every page is stored in an inherited field before it is appended, so Next actions in
		// this package can look up their target page through the wizard.
		summaryPage = new NewProjectSummaryPage(this);
		// construct ourselves with the given pages
		pages.append(exampleIntroPage);
		pages.append(projectNamePage);
		pages.append(projectSourcePage);
		pages.append(templateChoicePage);
		pages.append(projectChoicePage);
		pages.append(summaryPage);
	}

}
