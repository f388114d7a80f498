/*
 * Runs a handler when a split-button menu item fires. The handler is fixed when the item is built,
 * and a null handler makes clicks do nothing.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

class MenuItemActionListener implements ActionListener {
	final MenuSplitButton menu;
	final ActionHandler action;

	MenuItemActionListener(MenuSplitButton menu, ActionHandler action) {
		this.menu = menu;
		this.action = action;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.action != null)
			this.action.runWithHandling();
	}
}
