/*
 * Rebuilds the recent-checkpoints submenu each time its menu is opened. It sets the submenu's
 * visibility from the views' state, then fills it with one entry per checkpoint path from the
 * session state, followed by a separator and a Clear List entry. Each entry's listener keeps a
 * link back to this handler, so opening a checkpoint or clearing the list goes through the owner's
 * views.
 */
package ui;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

/**
 * Event handler for the 'Recent Checkpoints' menu item
 */
class RecentCheckpointsMenuHandler implements MenuListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Reference to parent
	 */
	RecentCheckpointsMenuHandler(final MainMenuBar owner) {
		this.owner =owner;
	}

	/**
	 * Rebuilds the recent checkpoint entries and assigns their action listeners
	 */
	@Override
	public void menuSelected(final MenuEvent e) {
		// Old entries are dropped first, so repeated openings do not stack duplicates.
		owner.openRecentCheckpointMenu.removeAll();
		// The submenu is shown only when the views are not a project view, a view is active, and
		// the owner is not busy.
		owner.openRecentCheckpointMenu.setVisible(!MainMenuBar.isProjectView(owner.getViews())
				&& MainMenuBar.isViewActive(owner.getViews()) && !owner.isBusy());

		final Collection<String> plist = PlanAhead.getInstance().getSessionState().getCheckpoints();
		// With no checkpoints, the submenu stays empty and disabled, and no Clear List entry is
		// added.
		if (plist.size() == 0) {
			owner.openRecentCheckpointMenu.setEnabled(false);
		} else {
			owner.openRecentCheckpointMenu.setEnabled(true);
			// The width comes from the space left beside the parent popup, measured from its
			// preferred width plus 16 pixels; each path is then shortened in the middle to fit
			// within 5-pixel side insets.
			final Rectangle itemBounds = new Rectangle(MainMenuBar.getRemainingWidth((Component) e.getSource(), ((JMenu) e
					.getSource()).getPopupMenu().getPreferredSize().width + 16), owner.openRecentCheckpointMenu.getHeight());
			final Insets itemInset = new Insets(3, 5, 3, 5);
			for (final String p : plist) {
				final Rectangle textBounds = new Rectangle(itemBounds);
				final String dPath = StringUtils2.fitText(owner.openRecentCheckpointMenu.getFontMetrics(owner.openRecentCheckpointMenu
						.getFont()), p, textBounds, itemInset, ColumnOptions.MIDDLE);
				final JMenuItem item = new MenuItem(dPath, MainMenuMgr.MainMenuMgr_OPEN_RECENT_CHECKPOINT);
				Localizer.localize(item, p);
				// Checkpoint entries are disabled while a background task runs; the Clear List
				// entry added below is not.
				item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
				item.addMouseListener(MainMenuManager.mouseListener);
				owner.openRecentCheckpointMenu.add(item);
				// The listener keeps the full path rather than the shortened label, so a trimmed
				// entry still opens the right file.
				item.addActionListener(new RecentCheckpointItemListener(this, p));
			}

			owner.openRecentCheckpointMenu.addSeparator();

			final String clearDescription = "Clear recent checkpoints.";
			final JMenuItem item = new MenuItem("Clear List", MainMenuMgr.MainMenuMgr_CLEAR_RECENT_CHECKPOINTS);
			item.addMouseListener(MainMenuManager.mouseListener);
			item.addActionListener(new ClearRecentCheckpointsListener(this));
			owner.openRecentCheckpointMenu.add(item);
		}
		// Refreshes the file menu so changes to size, visibility and enabled state show.
		SwingUtils.refreshComponent(owner.fileMenu);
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
