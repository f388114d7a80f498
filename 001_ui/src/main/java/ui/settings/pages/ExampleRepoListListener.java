/*
 * Turns every add, remove or content change in the repository list model into a restart of the
 * list's timer. The change check therefore runs only once edits pause for the timer's delay.
 */
package ui.settings.pages;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ExampleRepoListListener implements ListDataListener 
{
	final ExampleRepoList repo;
	final ExampleProjectsPage page;

	ExampleRepoListListener(ExampleRepoList repo, ExampleProjectsPage page)
	{
		this.repo = repo;
		this.page = page;
	}

	public void intervalAdded(ListDataEvent e)
	{
		repo.restartTimer.restart();
	}
	 
	public void intervalRemoved(ListDataEvent e) 
	{
		repo.restartTimer.restart();
	}

	public void contentsChanged(ListDataEvent e) 
	{
		repo.restartTimer.restart();
	}
}
