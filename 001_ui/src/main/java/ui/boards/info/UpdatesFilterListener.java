/*
 * Radio-button handler that stores the "Needs Update" label as the model's current filter, then
 * clears and reloads the model's items.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdatesFilterListener implements  ActionListener{
	final FilterMenu  owner;

	UpdatesFilterListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.container.model.currentFilter = StatusFilter.UPDATES.getName();
		owner.container.model.clearItems();
		owner.container.model.reload();
	}
}
