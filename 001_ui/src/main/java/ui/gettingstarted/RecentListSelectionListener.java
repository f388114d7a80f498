/*
 * Opens the selected entry of one recent list through the page, then clears the selection.
 */
package ui.gettingstarted;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.lifecycle.RecentListType;

/**
 * Opens the selected recent item from the left sidebar
 */
class RecentListSelectionListener implements ListSelectionListener {
	
	final RecentList list;
	final RecentListType kind;
	final GettingStartedPage page;
	
	RecentListSelectionListener(GettingStartedPage page, RecentList list, RecentListType kind)
	{
		this.page = page; 
		this.list = list;
		this.kind = kind;
	}	
	
	@Override
	public void valueChanged(ListSelectionEvent lse) 
	{
		// Acts only on a settled, non-empty selection while no other open is in progress.
		// clearSelection fires this listener again with an empty selection while selectionBusy is
		// still set, so that second call does nothing.
		final boolean ret = !page.selectionBusy && !lse.getValueIsAdjusting() && list.getSelectedValues().length != 0;
		if(ret)
		{
			page.selectionBusy = true;
			final String fileToOpen = list.getSelectedValue();
			page.openRecentItem(fileToOpen, kind);
			list.clearSelection();					
			page.selectionBusy = false;
		}
	}
}
