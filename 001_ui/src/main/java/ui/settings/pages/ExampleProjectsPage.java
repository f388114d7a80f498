/*
 * Edits the list of example project repository paths stored under storeKey, reusing the
 * XHubStorePage lifecycle. buildContent puts an ExampleRepoList and a note naming the examples
 * download location into a scrollable panel, then loads the stored paths. List edits reach
 * onListChanged through the list's delay timer, which marks the page changed or unchanged by
 * comparing the list with the stored paths. applyChanges saves the list when it differs, and reset
 * reloads the stored paths.
 */
package ui.settings.pages;

import java.util.List;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.panels.IconTextPanel;

public class ExampleProjectsPage extends XHubStorePage
{
	private static final String TITLE = "Example Project Repository";
	private static final String storeKey = "Vivado_example_project";

	
	private ExampleRepoList repoList;
	private IconTextPanel noteLabel;

	public ExampleProjectsPage(SettingsContext context)
	{
		super(context, TITLE);
	}

	@Override
	protected void buildContent()
	{
		ScrollablePanel panel = new ScrollablePanel();
		FormBuilder f = panel.getInnerPanel();
	
		
		repoList = new ExampleRepoList(this);
		f.addComponent(0, 0, repoList, true);
		noteLabel = (IconTextPanel)UiBootstrap.createStatusPanel("Note: Download location for example projects from XHUB is \"" + AppUtils.getExamplesLocation() + "\".", null);
		f.addComponent(0, 1, noteLabel, true);

		content = panel;
		reloadRepos();
	}

	@Override
	public void refreshFromSettings()
	{
		// initialized is set before ensureBuilt because the inherited ensureBuilt builds nothing
		// while it is false. The note text is refreshed on every call because the examples
		// location can change from the store page.
		if(!initialized)
		{
			initialized = true;
			ensureBuilt();
		}
		reloadRepos();
		String downloadExamplesLoc = AppUtils.getExamplesLocation();
		noteLabel.setText("Note: Download location for example projects from XHUB is \"" + downloadExamplesLoc + "\".");
	}

	@Override
	protected String getDescription()
	{
		return "Specify a list of example projects repository paths.";
	}

	@Override
	protected Resource getLocalizedDescription()
	{
		return null;
	}

	@Override
	protected boolean applyChanges()
	{
		// Returns false only when the list differs from the stored paths and the environment is
		// busy; then nothing is saved.
		return hasUnsavedRepos();
	}
	
	@Override
	protected void reset() 
	{
		reloadRepos();
	}
	
	private boolean hasUnsavedRepos()
	{
		Project2 p = context.getProject();
		List<String> xhubFileList = AppUtils.getPaths(storeKey, null);
		
		// List.equals compares order too, so the same paths in a new order count as a change and
		// are saved.
		if(repoList != null && !repoList.getItems().equals(xhubFileList))
		{
			if (AppEnvironment.isBusy())
			{
				return false;
			}

			AppUtils.saveLocationList(this, p, storeKey, repoList.getItems());
		}
		
		return true;
	}
	
	/**
	 * setItems is called only when the lists differ, which leaves the list model untouched when
	 * the stored paths already match.
	 */
	public void reloadRepos()
	{
		List<String> xhubFileList = AppUtils.getPaths(storeKey, null);
		
		if(repoList != null && !repoList.getItems().equals(xhubFileList))
		{
			repoList.setItems(xhubFileList);
		}
	}
	
	final void onListChanged()
	{		
		List<String> xhubFileList = AppUtils.getPaths(storeKey, null);
		// Runs after the delay timer fires. It calls clearChanged when the edits have returned the
		// list to the stored paths, so undoing an edit clears the changed mark.
		if(!repoList.getItems().equals(xhubFileList))
		{
			notifyChanged();
		}
		else
		{
			clearChanged();
		}		
	}
}
