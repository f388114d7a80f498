/*
 * Copies the Vendor checkbox state into the model's groupByVendor flag, then restores the table
 * selection and refreshes the toolbar.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/** Event handler to toggle grouping by vendor. Invoked from the group-by popup */

class GroupByToggleListener implements ActionListener {
	final FilterMenu owner;

	final ResourceCheckBox checkbox;

	GroupByToggleListener(FilterMenu owner, ResourceCheckBox checkbox)
	{
		this.owner = owner;
		this.checkbox = checkbox;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		owner.container.model.groupByVendor = checkbox.isSelected();
		owner.container.model.restoreSelection();
		// The toolbar refresh comes last, after the model already holds the new grouping.
		owner.toolbar.refreshState();
	}
}
