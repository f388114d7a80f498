package ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.actions3.CategoryMenu;

/**
 * Repacks the menu popup before it becomes visible
 */
class PopupMenuRefreshListener implements PopupMenuListener {
	/**
	 * Reference to parent
	 */
	final CategoryMenu recentMenu;

	/**
	 * Constructor
	 * 
	 * @param comp
	 *            Menu whose popup is repacked
	 */
	PopupMenuRefreshListener(final CategoryMenu comp) {
		recentMenu = comp;
	}

	@Override
	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
		// Revalidates before packing so the popup is sized from its current entries.
		recentMenu.getPopupMenu().revalidate();
		// Packs to the new preferred size so added or removed entries are not clipped.
		recentMenu.getPopupMenu().pack();
	}

	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		// do nothing
	}

	@Override
	public void popupMenuCanceled(final PopupMenuEvent e) {
		// do nothing
	}
}
