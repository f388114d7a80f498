/*
 * Toolbar handler that calls expandAll on the catalog table, reached through the menu's container.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener {
	final FilterMenu owner;

	ExpandAllListener(FilterMenu owner)
	{
		this.owner = owner;
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.container.model.table.expandAll();
	}
}
