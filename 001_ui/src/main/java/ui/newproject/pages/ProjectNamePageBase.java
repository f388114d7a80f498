/*
 * Shared name page for the new-project wizards. A UserDirs panel collects the project name and
 * location. A document listener turns Next on or off as the name is typed, and
 * ProjectNameBaseNextAction checks the name and location before moving on. Subclasses keep this
 * content and may replace the Next action by overriding setupWizardButtons.
 */
package ui.newproject.pages;

import javax.swing.JComponent;

import ui.project.dialogs.UserDirs;
import ui.boards.widgets.FormBuilder;
import ui.resources.MainMenuMgr;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardPage2;

public class ProjectNamePageBase extends WizardPage2
{
	public static final String TITLE						= "Project Name";
	protected static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored.";

	/**
	 * The pane whose Next action is replaced. It is passed in separately from the wizard, and the
	 * example wizard passes itself for both.
	 */
	protected WizardPage wizardPane;
	public UserDirs projectNamePanel;
	
	// parent wizard
	final AbstractWizard wizard;
			
	public ProjectNamePageBase(AbstractWizard wiz, WizardPage wizPane) 
	{ 
		this(wiz, wizPane, TITLE, DESCRIPTION);
	}


	public ProjectNamePageBase(AbstractWizard wiz, WizardPage wizPane, String title, String desc) 
	{
		super(title, desc, MainMenuMgr.NewProjectWizard_ENTER_NAME_FOR_YOUR_PROJECT_AND_SPECIFY);
		wizard = wiz;
		wizardPane = wizPane;
		// Built in the constructor rather than in createWizardContent, so the panel and its
		// getters are available before the page content exists.
		projectNamePanel = new UserDirs(wizardPane, title, false);
	}
	
	
    public JComponent createWizardContent() 
    {
		FormBuilder builder = new FormBuilder(false, WizardPage.contentPanel);
		projectNamePanel.addTo(builder, 0, 0);

		// Attached after addTo has placed the name field in the form; each edit then calls
		// updateNextButton.
		projectNamePanel.getNameField().getDocument().addDocumentListener(new ProjectNameDocumentListener(this));
	
		return builder;
    }

	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		// Set after the base setup so this Next action is the one the pane keeps.
		wizardPane.setNextAction(new ProjectNameBaseNextAction(this, "Next >"));
	}


	public String getProjectName()
	{
		return projectNamePanel.getProjectName();
	}


	public String getProjectLocation(boolean pathOnly)
	{
		return projectNamePanel.getLocation(pathOnly);
	}


	public UserDirs getProjectNamePanel()
	{
		return projectNamePanel;
	}

	
	/**
	 * A name entered enables NEXT (3301); an empty name disables it (3302). Next checks the name
	 * and location when it is pressed.
	 */
	final void updateNextButton()
	{
		if (projectNamePanel.hasProjectName())
		{
			fireButtonEvent(3301, "NEXT");
		}
		else
		{
			fireButtonEvent(3302, "NEXT");
		}
	} 
	
}
