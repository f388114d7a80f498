/*
 * Runs the toolbar action for one key on click. The handler is looked up in the owner's handlers
 * at click time and runs only if canRunNow allows it. The owner then refreshes all action states.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class ActionRunner implements ActionListener {
	final ActionKey key;
	final Toolbar owner;

	ActionRunner(Toolbar owner, ActionKey key) {
		this.owner = owner;
		this.key = key;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.owner.actionHandlers == null)
			return;
		ActionHandler actionHandler = this.owner.actionHandlers.findHandler(this.key);
		if ((actionHandler != null) && (actionHandler.canRunNow())) {
			actionHandler.runWithHandling();
			this.owner.updateActions();
		}
	}
}
