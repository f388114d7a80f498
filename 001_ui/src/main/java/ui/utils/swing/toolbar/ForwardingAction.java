/*
 * Wraps a listener as an Action and passes each event straight to it; the listener must be
 * non-null.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class ForwardingAction extends AbstractAction {
	final ActionListener listener;
	final Toolbar owner;

	ForwardingAction(Toolbar owner, ActionListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		this.listener.actionPerformed(e);
	}
}
