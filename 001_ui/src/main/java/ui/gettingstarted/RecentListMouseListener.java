/*
 * Handles mouse entry, exit and right-button release on one recent list. Entering shows the entry
 * under the pointer in the status bar and leaving clears it. Releasing the right button opens a
 * menu that clears either this kind's entries or all entries in the settings.
 */
package ui.gettingstarted;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.lifecycle.RecentListType;
import ui.recent.menu.ClearAllRecentAction;
import ui.recent.menu.ClearRecentAction;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

/**
 * Shows the hovered entry in the status bar and offers a right click menu to clear recent entries.
 */
class RecentListMouseListener extends MouseAdapter {
	final RecentList list;
	final RecentListType kind; 
	final GettingStartedPage page;
	RecentListMouseListener(GettingStartedPage page, RecentList list, RecentListType kind)
	{
		this.page = page;
		this.list = list; 
		this.kind = kind;
	}		

	@Override
	public void mouseEntered(MouseEvent e) 
	{							
		// clear residuals in status bar
		AppUtils.broadcastMessage("");
		// rowAtPoint returns -1 when the pointer is over no row, and then only the cleared status
		// remains.
		final int row = list.rowAtPoint(e.getPoint());
		if(row > -1)
		{
			final String entry = list.getModel().getElementAt(row);
			if(StringUtils2.isValid(entry))
			{
				AppUtils.broadcastMessage(entry);
			}
		}
	}	

	@Override
	public void mouseExited(MouseEvent e) {
		AppUtils.broadcastMessage("");
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e))
		{

			// A new menu is built on each right-button release. The single-kind action is keyed by
			// this list's preference key, and both actions act on the shared settings object.
			final PopupMenu popupMenu = new PopupMenu();
			final ClearRecentAction clearAction = new ClearRecentAction(kind.getPreferenceKey(), AppContext2.getSettings());
			popupMenu.add(clearAction);
			final ClearAllRecentAction clearAllAction = new ClearAllRecentAction(AppContext2.getSettings());
			popupMenu.add(clearAllAction);
			SwingUtils.showPopup(popupMenu, list, e);
		}
	}
}
