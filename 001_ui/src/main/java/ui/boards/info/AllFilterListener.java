/*
 * Radio-button handler for the status popup: it stores the "All" label as the model's current
 * filter, then clears and reloads the model's items.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AllFilterListener implements ActionListener {
	final FilterMenu owner;

	AllFilterListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.container.model.currentFilter = StatusFilter.ALL.getName();
		owner.container.model.clearItems();
		owner.container.model.reload();
	}
}
