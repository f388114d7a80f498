package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LoadLayoutAction2 extends AbstractAction {
	/**
	 * Layout name
	 */
	final String name;

	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Layout name
	 */
	LoadLayoutAction2(final MainMenuManager owner, final String name) {
		this.owner =owner;
		this.name = name;
	}

	/**
	 * Layout load event handler
	 * 
	 * @see #name
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Looks up the active view when the event fires.
		owner.getActiveView().getStatusBar().loadLayout(name);
	}
}
