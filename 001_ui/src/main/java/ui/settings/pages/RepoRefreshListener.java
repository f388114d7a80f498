/*
 * The action of an ExampleRepoList's delay timer. When it fires, the owner page compares the list
 * with the stored paths through onListChanged.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepoRefreshListener implements ActionListener 
{
	final ExampleRepoList repo;

	RepoRefreshListener(ExampleRepoList repo)
	{
		this.repo = repo;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		repo.owner.onListChanged();
	}
}
