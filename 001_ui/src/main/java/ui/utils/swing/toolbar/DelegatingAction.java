/*
 * Adapts an ActionListener to the Action interface by passing every event to it; the delegate must
 * be non-null.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {
	final ActionListener delegate;

	DelegatingAction(ActionListener delegate) {
		this.delegate = delegate;
	}

	public void actionPerformed(ActionEvent e) {
		this.delegate.actionPerformed(e);
	}
}
