/*
 * Radio-button handler that stores the "Not Installed" label as the model's current filter, then
 * clears and reloads the model's items.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotInstalledFilterListener implements  ActionListener {
	final FilterMenu  owner;

	NotInstalledFilterListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.container.model.currentFilter = StatusFilter.NOT_INSTALLED.getName();
		owner.container.model.clearItems();
		owner.container.model.reload();
	}
}
