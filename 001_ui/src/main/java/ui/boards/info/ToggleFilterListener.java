/*
 * Check-box listener that copies the box's state into the model's groupByCategory flag. It then
 * restores the model's selection and refreshes the toolbar so that both show the new grouping.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class ToggleFilterListener implements ActionListener {
	final ResourceCheckBox checkBox;
	final FilterMenu owner;
	
	ToggleFilterListener(FilterMenu filterMenu, ResourceCheckBox checkBox) {
		this.owner = filterMenu;
		this.checkBox = checkBox;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The flag is set first, so that restoreSelection and refreshState see the new value.
		owner.container.model.groupByCategory = checkBox.isSelected();
	    owner.container.model.restoreSelection();
        owner.toolbar.refreshState();
	}
}
