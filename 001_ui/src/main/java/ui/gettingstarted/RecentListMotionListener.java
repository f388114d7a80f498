/*
 * Shows the entry under the pointer in the status bar as the mouse moves over a recent list.
 */
package ui.gettingstarted;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import ui.utils.AppUtils;
import ui.utils.StringUtils2;

/**
 * Mouse rollover listener for recent item lists
 */
class RecentListMotionListener extends MouseMotionAdapter {
	final RecentList list;
	final GettingStartedPage page;
	RecentListMotionListener(GettingStartedPage page, RecentList list)
	{
		this.page = page;
		this.list = list; 
	}		

	@Override
	public void mouseMoved(MouseEvent e) 
	{
		// clear residuals in status bar
		AppUtils.broadcastMessage("");
		// Clearing first means a move onto blank space below the last row, where rowAtPoint gives
		// -1, leaves the status bar empty.
		final int row = list.rowAtPoint(e.getPoint());
		if(row > -1)
		{
			final String s = list.getModel().getElementAt(row);
			if(StringUtils2.isValid(s))
			{
				AppUtils.broadcastMessage(s);
			}
		}			
	}		
}
