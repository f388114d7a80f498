/*
 * Starts a show-all or hide-all pass based on the button's caption, and shows the wait cursor
 * until the deferred task restores it.
 */
package ui.utils.swing.toolbar;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class ToggleAllListener implements ActionListener {
	final ToggleAllToolBar owner;

	ToggleAllListener(ToggleAllToolBar owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// The caption "Hide All" means every item is deselected; any other caption means every
		// item is selected.
		boolean checked = !this.owner.hideAllButton.getText().equals(
				"Hide All");
		Cursor cursor = this.owner.hideAllButton.getCursor();
		this.owner.hideAllButton.setCursor(SwingUtils.WAIT_CURSOR);
		// Deferring the work lets the wait cursor paint before the items change.
		SwingUtilities.invokeLater(new ToggleAllTask(this, checked, cursor));
	}
}
