/*
 * Swing action that keeps a reference to the menu manager, and whose handler does nothing when
 * fired.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 */
	NoOpAction(final MainMenuManager owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
	}
}
