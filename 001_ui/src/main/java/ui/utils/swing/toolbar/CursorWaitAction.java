/*
 * Runs a listener while the source button shows the wait cursor. The listener runs synchronously,
 * and the old cursor is restored in a later event-queue task.
 */
package ui.utils.swing.toolbar;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class CursorWaitAction extends AbstractAction {
	final ActionListener listener;
	final Toolbar owner;

	CursorWaitAction(Toolbar owner, ActionListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		if ((e.getSource() instanceof AbstractButton)) {
			AbstractButton source = (AbstractButton) e.getSource();
			Cursor cursor = source.getCursor();
			source.setCursor(SwingUtils.WAIT_CURSOR);
			if (this.listener != null)
				this.listener.actionPerformed(e);
			// Restoring later lets events queued during the listener run while the wait cursor
			// still shows.
			SwingUtilities.invokeLater(() -> source.setCursor(cursor));
		} else if (this.listener != null) {
			this.listener.actionPerformed(e);
		}
	}
}
