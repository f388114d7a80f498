/*
 * Repository path editor for ExampleProjectsPage. Every change to its list model restarts a 300 ms
 * one-shot timer, so a burst of edits ends in one call to the owner's onListChanged.
 */
package ui.settings.pages;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Timer;

import ui.boards.widgets.ListEditor;
import ui.frmwork.resources.Resource;

class ExampleRepoList extends ListEditor
{
	final ExampleProjectsPage owner;
	/**
	 * A field initializer runs before the constructor body, so the timer exists before the model
	 * listener that restarts it is added.
	 */
	Timer restartTimer = new DelayTimer(this, 300, new RepoRefreshListener(this));

	public ExampleRepoList(ExampleProjectsPage owner)
	{
		super(owner, null, (Resource) null, null, true);
		this.owner = owner;
		getListModel().addListDataListener(new ExampleRepoListListener(this, owner));
		Dimension d = getListComponent().getPreferredSize();
		// Doubles the list's preferred height and keeps its width.
		getListComponent().setPreferredSize(new Dimension(d.width, d.height * 2));
	}

	@Override
	protected DefaultListCellRenderer createRenderer()
	{
		return new RepoListCellRenderer(this);
	}
}
