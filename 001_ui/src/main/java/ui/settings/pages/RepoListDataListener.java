/*
 * Restarts a SettingsListPanel's refreshTimer on every interval added, interval removed or
 * contents change in its list model. The timer's action is therefore postponed until edits stop
 * for its delay.
 */
package ui.settings.pages;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class RepoListDataListener implements ListDataListener {

	final BoardRepositoryPage repoPage;
	final SettingsListPanel repoList;
	RepoListDataListener(SettingsListPanel repoList, BoardRepositoryPage repoPage)
	{
		this.repoList = repoList;
		this.repoPage = repoPage;
	}

	public void intervalAdded(ListDataEvent e) 
	{
		repoList.refreshTimer.restart();
	}
	 
	public void intervalRemoved(ListDataEvent e) 
	{
		repoList.refreshTimer.restart();
	}
	
	public void contentsChanged(ListDataEvent e) 
	{
		repoList.refreshTimer.restart();
	}
}
