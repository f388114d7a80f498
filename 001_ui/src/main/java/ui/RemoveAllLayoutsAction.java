package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.views.LayoutStore;

/**
 * Clears every saved layout, then refreshes the status bar's layout list.
 */
class RemoveAllLayoutsAction extends AbstractAction {
	/**
	 * Reference to GUI menu entry
	 */
	final JMenuItem menuItem;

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
	 * @param mI
	 *            Reference to GUI menu entry
	 * @param layoutStore
	 *            Used for removing layout from the list
	 */
	RemoveAllLayoutsAction(final MainMenuManager owner, final JMenuItem mI, final LayoutStore layoutStore) {
		this.owner = owner;
		menuItem = mI;
		this.layoutStore = layoutStore;

		// Setup control's attributes
		putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
		// The name and short description are fixed text; only the long description comes from
		// resources.
		putValue(Action.NAME, "Remove all");
		// Not used; the long description uses the resource text instead.
		final String lDesc = "Remove all saved layouts";
		final String desc = ResourceHelper.getResourceDescription(HelpStrings.MainWinMenuMgr_REMOVE_ALL_SAVED_LAYOUTS);
		putValue("HMenuItem.descriptionKey", desc);
		putValue(Action.SHORT_DESCRIPTION, "Remove all");
		putValue(Action.LONG_DESCRIPTION, desc);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The store is emptied first so the refresh that follows reads an empty list.
		layoutStore.removeAll();
		owner.getActiveView().getStatusBar().refreshLayouts();
	}
}
