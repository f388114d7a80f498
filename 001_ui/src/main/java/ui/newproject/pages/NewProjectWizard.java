package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jidesoft.dialog.PageList;

import ui.dialogs.newproject.pages.PartPageBase;
import ui.utils.setup.wizard.WizardPage;

/**
 * Wizard that creates a new project (File > Project > New...): an intro page, the project's name
 * and location, the project type, then the pages the type leads to (its sources, the I/O ports to
 * import, the project to import, or the example design), the default part and the summary, whose
 * Finish makes the project. The pages steer Next themselves; the page order is fixed by addPages.
 */
public class NewProjectWizard extends AbstractWizard
{
	/** The title for the New Project wizard */
	protected static final String TITLE = "New Project";	//$NON-NLS-1$


	public NewProjectWizard()
	{
		super(TITLE);
	}


	@Override
	protected void addPages(PageList pages)
	{
		// assemble the wizard pages
		NewProjectIntroPage introPage = new NewProjectIntroPage(this);
		// name
		projectNamePage = new NewProjectNamePage(this, this);
		// One page object fills several wizard fields; a field left unset stays null for any code
		// that reads it, as ProjectOptions does.
		namePage = projectNamePage;
		// type
		projectTypePage = new ProjectTypePage(this);
		// sources: one page serves the RTL and the netlist sources of the project
		addSourcesPage = new AddSourcesPage(this);
		// The same AddSourcesPage answers as the sources, RTL, gate, netlist and all-sources page.
		sourcesPage = addSourcesPage;
		rtlPage = addSourcesPage;
		gatePage = addSourcesPage;
		netlistSourcesPage = addSourcesPage;
		allSourcesPage = addSourcesPage;
		// I/O planning project: the ports to import
		portsPage = new ImportPortsPage(this);
		// The ports page is also the pin planning page.
		pinPlanningPage = portsPage;
		// imported project: the project file to import
		synthImport = new ProjectImportPage(this);
		importPage = synthImport;
		// example project: the template and its preset
		templatePage = new TemplateSelectPage(this);
		templateFilesPage = templatePage;
		presetPage = new DesignPresetPage(this);
		// The preset page also serves as the cleanup page.
		cleanupPage = presetPage;
		// part
		partPage = new PartPageBase(this);
		projectPartPage = partPage;
		// One part page serves both the project part and the template part.
		templatePartPage = partPage;

		summaryPage = new NewProjectSummaryPage(this);
		// construct ourselves with the given pages
		pages.append(introPage);
		// Each page is appended once, even where it fills several fields above.
		pages.append(projectNamePage);
		pages.append(projectTypePage);
		pages.append(addSourcesPage);
		pages.append(synthImport);
		pages.append(templatePage);
		pages.append(presetPage);
		// The ports page and the part page come right before the summary: pages that name no page
		// of their own go on to the next one in the list.
		pages.append(portsPage);
		pages.append(partPage);
		pages.append(summaryPage);
	}


	/**
	 * Name page of the New Project wizard: Next leads to the project type page once the name and
	 * the location are valid.
	 */
	static class NewProjectNamePage extends ProjectNamePageBase
	{
		/**
		 * The wizard passes itself for both arguments; wizardPane is the page whose next action is
		 * replaced.
		 */
		NewProjectNamePage(AbstractWizard wizard, WizardPage wizardPane)
		{
			super(wizard, wizardPane);
		}


		@Override
		public void setupWizardButtons()
		{
			// super runs first so that its buttons are in place before the next action is
			// replaced.
			super.setupWizardButtons();
			// Replaces the base next action set by super.
			wizardPane.setNextAction(new ProjectTypeNextAction(this, "Next >"));
		}
	}


	/**
	 * Next action of the name page; it moves to the project type page only when name and location
	 * both pass.
	 */
	static class ProjectTypeNextAction extends AbstractAction
	{
		final NewProjectNamePage page;

		ProjectTypeNextAction(NewProjectNamePage page, String label)
		{
			super(label);
			this.page = page;
		}


		@Override
		public void actionPerformed(ActionEvent ev)
		{
			// An empty name leaves the page unchanged with no message.
			if (!page.projectNamePanel.isNameFilled())
			{
				return;
			}

			// A name that fails stops here before the location is checked; when either fails, the
			// page stays as it is.
			if (page.projectNamePanel.validateName(false) && page.projectNamePanel.isLocationValid())
			{
				// Goes straight to the type page, not to the next page in the list.
				page.wizard.setCurrentPage(page.wizard.projectTypePage);
			}
		}
	}
}
