package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fires when the refresh timer of the board repository list runs out, after a burst of edits.
 */
class RefreshTickListener implements ActionListener {

	/**
	 * On each tick, the page that owns this list is asked to compare it.
	 */
	final SettingsListPanel repoList;

	RefreshTickListener(SettingsListPanel repoList) {
		this.repoList = repoList;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The page is marked changed only while the list differs from the stored paths.
		repoList.owner.checkModified();
	}
}
