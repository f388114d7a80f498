/*
 * Radio-button handler that stores the "Installed" label as the model's current filter, then
 * clears and reloads the model's items.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InstalledFilterListener implements  ActionListener {
	final FilterMenu  owner;

	InstalledFilterListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.container.model.currentFilter = StatusFilter.INSTALLED.getName();
		owner.container.model.clearItems();
		owner.container.model.reload();
	}
}
