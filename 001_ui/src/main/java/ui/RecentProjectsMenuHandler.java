/*
 * Rebuilds the recent-projects submenu each time its menu is opened, using the application's
 * recent project paths. It adds one entry per valid path, each with a listener that opens that
 * project, then a separator and a Clear List entry. The submenu is visible only when a view is
 * active and the views are not busy. The popup is then given a fixed scaled width before the
 * parent menu is refreshed.
 */
package ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

/**
 * Event handler for the 'Open Recent Project...' menu item
 */
class RecentProjectsMenuHandler implements MenuListener {
	/**
	 * Reference to calling control
	 */
	final CategoryMenu recentMenu;

	/**
	 * Reference to parent menu
	 */
	final JMenu parentMenu;

	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 * 
	 * @param entry
	 *            Reference to calling control
	 * @param parentEntry
	 *            Reference to calling control's parent
	 */
	RecentProjectsMenuHandler(final MainMenuBar owner, final CategoryMenu entry, final JMenu parentEntry) {
		this.owner = owner;
		recentMenu = entry;
		parentMenu = parentEntry;
	}

	/**
	 * Rebuilds the recent project entries and assigns their action listeners
	 */
	@Override
	public void menuSelected(final MenuEvent e) {
		// Clearing first keeps repeated openings from duplicating entries.
		recentMenu.removeAll();
		recentMenu.setVisible(MainMenuBar.isViewActive(owner.getViews())
				&& !owner.getViews().isBusy());
		final Collection<String> plist = PlanAhead.getInstance().getRecentProjects().getPaths();
		// An empty list leaves the submenu disabled and empty, with no Clear List entry.
		if (plist.size() == 0) {
			recentMenu.setEnabled(false);
		} else {
			recentMenu.setEnabled(true);
			final Rectangle itemBounds = new Rectangle(MainMenuBar.getRemainingWidth((Component) e.getSource(), ((JMenu) e
					.getSource()).getPopupMenu().getPreferredSize().width + 16), recentMenu.getHeight());
			final Insets itemInset = new Insets(3, 5, 3, 5);
			for (final String p : plist) {
				// Paths that fail the validity check are skipped, so a list holding only invalid
				// paths still gets the separator and the Clear List entry.
				if (!StringUtils2.isValid(p)) {
					continue;
				}
				final Rectangle textBounds = new Rectangle(itemBounds);
				// The display text is fitted to the width left beside the parent popup and trimmed
				// in the middle; the listener keeps the full path.
				final String dPath = StringUtils2.fitText(recentMenu.getFontMetrics(recentMenu.getFont()), p,
						textBounds, itemInset, ColumnOptions.MIDDLE);
				final JMenuItem item = new MenuItem(dPath, MainMenuMgr.MainMenuMgr_OPEN_RECENT_PROJECT);
				Localizer.localize(item, p);
				// Project entries are disabled while a background task runs; the Clear List entry
				// is not.
				item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
				item.addMouseListener(MainMenuManager.mouseListener);
				recentMenu.add(item);
				item.addActionListener(new RecentProjectItemListener(this, p));
			}

			recentMenu.addSeparator();

			// Sets a shared static title on the resource helper before the Clear List entry is
			// built.
			ResourceHelper.currentTitle = "Clear Recent Projects";
			final JMenuItem item = new MenuItem("Clear List", MainMenuMgr.MainMenuMgr_CLEAR_LIST);
			item.addMouseListener(MainMenuManager.mouseListener);
			item.addActionListener(new ClearRecentProjectsListener(this));
			recentMenu.add(item);
		}
		// The width is fixed at 300 scaled units, while the height keeps the popup's preferred
		// height after the rebuild.
		recentMenu.getPopupMenu().setSize(
				new Dimension(SwingUtils.scale(300f), recentMenu.getPopupMenu().getPreferredSize().height));
		SwingUtils.refreshComponent(parentMenu);
	}

	@Override
	public void menuDeselected(final MenuEvent arg0) {
		// do nothing
	}

	@Override
	public void menuCanceled(final MenuEvent arg0) {
		// do nothing
	}
}
