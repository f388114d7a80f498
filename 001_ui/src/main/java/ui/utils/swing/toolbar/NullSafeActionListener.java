/*
 * Runs an action handler when an event fires and does nothing when the handler is null; the event
 * and the stored Bus are not read.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

class NullSafeActionListener implements ActionListener {
	final Bus textField;
	final ActionHandler action;

	NullSafeActionListener(Bus textField, ActionHandler action) {
		this.textField = textField;
		this.action = action;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.action != null)
			this.action.runWithHandling();
	}
}
