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
 * Shows and enables each recent-projects menu only if at least one of its command entries is
 * visible or enabled.
 */
class RecentProjectsMenuListener implements MenuListener {
	/**
	 * Array of references to recent projects menu
	 */
	final JMenu[] menus;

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
	 * @param menus
	 *            reference to recent projects menu
	 * @param target
	 *            Parent menu GUI control
	 */
	RecentProjectsMenuListener(final MainMenuManager owner, final JMenu[] menus, final JMenu target) {
		this.owner = owner;
		this.menus = menus;
		parentMenu = target;
	}

	/**
	 * Updates control's availability
	 */
	@Override
	public void menuSelected(final MenuEvent event) {
		for (final JMenu menu : menus) {
			boolean visible = false;
			boolean enabled = false;
			if (!enabled || !visible) {
				for (final Component comp : menu.getMenuComponents()) {
					if (comp instanceof MenuItem) {
						final MenuItem i = (MenuItem) comp;
						// Entries without a registered binding or command are ignored.
						final MenuButtonBinding mb = owner.entriesByName.get(i.getCommandId().getFullName());
						if (mb != null) {
							final ActionHandler action = mb.getCommand();
							if (action != null) {
								if (action.isVisible()) {
									visible = true;
								}
								if (action.isEnabled()) {
									enabled = true;
								}
							}
						}
					}
				}
				menu.setEnabled(enabled);
				menu.setVisible(visible);

				// Repaints the parent menu so the visibility change shows at once.
				SwingUtils.refreshComponent(parentMenu);
			}
		}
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
