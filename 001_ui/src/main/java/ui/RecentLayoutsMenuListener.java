package ui;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.frmwork.ActionHandler;
import ui.frmwork.MenuButtonBinding;
import ui.utils.swing.SwingUtils;

/**
 * Shows and enables the recent-layouts menu only if some entry's command is both enabled and
 * visible.
 */
class RecentLayoutsMenuListener implements MenuListener {
	/**
	 * Reference to recent layouts menu
	 */
	final JMenu menu;

	/**
	 * Reference to parent menu GUI control
	 */
	final JMenu parentMenu;

	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 * 
	 * @param menu
	 *            reference to recent layouts menu
	 * @param mp
	 *            Parent menu GUI control
	 */
	RecentLayoutsMenuListener(final MainMenuManager owner, final JMenu menu, final JMenu mp) {
		this.owner = owner;
		this.menu = menu;
		parentMenu = mp;
	}

	/**
	 * Updates control's availability
	 */
	@Override
	public void menuSelected(final MenuEvent event) {
		boolean visible = false;
		boolean enabled = false;
		for (final Component comp : menu.getMenuComponents()) {
			if (comp instanceof MenuItem) {
				final MenuItem i = (MenuItem) comp;
				final MenuButtonBinding mb = owner.entriesByName.get(i.getCommandId().getFullName());
				if (mb != null) {
					final ActionHandler action = mb.getCommand();
					// Both conditions must hold for one entry; enabled but hidden entries do not
					// count.
					if (action != null && action.isEnabled() && action.isVisible()) {
						enabled = true;
						visible = true;
					}
				}
			}
		}
		// With no qualifying entry, including an empty menu, the menu is hidden and disabled.
		menu.setEnabled(enabled);
		menu.setVisible(visible);
		// Refreshes the parent so the change shows while the menu is open.
		SwingUtils.refreshComponent(parentMenu);
	}

	@Override
	public void menuDeselected(final MenuEvent event) {
		// do nothing
	}

	@Override
	public void menuCanceled(final MenuEvent event) {
		// do nothing
	}
}
