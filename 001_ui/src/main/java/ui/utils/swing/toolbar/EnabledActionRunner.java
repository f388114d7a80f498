/*
 * Like a plain click runner, but shows the wait cursor on the button while the handler runs and
 * the owner refreshes its action states.
 */
package ui.utils.swing.toolbar;

import com.jidesoft.swing.JideButton;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.utils.swing.SwingUtils;

class EnabledActionRunner implements ActionListener {
	final ActionKey key;
	final JideButton button;
	final Toolbar owner;

	EnabledActionRunner(Toolbar owner, ActionKey key, JideButton button) {
		this.owner = owner;
		this.key = key;
		this.button = button;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.owner.actionHandlers == null)
			return;
		ActionHandler actionHandler = this.owner.actionHandlers.findHandler(this.key);
		if ((actionHandler != null) && (actionHandler.canRunNow())) {
			Cursor cursor = this.button.getCursor();
			this.button.setCursor(SwingUtils.WAIT_CURSOR);
			actionHandler.runWithHandling();
			this.owner.updateActions();
			// The cursor is put back right after updateActions, within the same event. When no
			// handler runs, the cursor is never changed.
			this.button.setCursor(cursor);
		}
	}
}
