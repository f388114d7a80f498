package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Loads the named layout into the status bar of whichever view is active when the action fires.
 */
class LoadLayoutAction extends AbstractAction {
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
	LoadLayoutAction(final MainMenuManager owner, final String name) {
		this.owner = owner;
		this.name = name;
	}

	/**
	 * Layout load event handler
	 * 
	 * @see #name
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Resolves the active view at event time, not at construction, so it follows view
		// switches.
		owner.getActiveView().getStatusBar().loadLayout(name);
	}
}
