package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.LayoutStore;

/**
 * Removes one named layout from the status bar and from the layout store.
 */
class RemoveLayoutAction extends AbstractAction {
	/**
	 * Layout name
	 */
	final String name;

	/**
	 * Used for removing layout from the list
	 */
	final LayoutStore layoutStore;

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
	RemoveLayoutAction(final MainMenuManager owner, final String name, final LayoutStore layoutStore) {
		this.owner = owner;
		this.name = name;
		this.layoutStore = layoutStore;
	}

	/**
	 * Layout remove event handler
	 * 
	 * @see #name
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The status bar entry is removed before the stored layout, so both views of the list drop
		// the same name.
		owner.getActiveView().getStatusBar().removeLayout(name);
		layoutStore.removeLayout(name);
	}
}
