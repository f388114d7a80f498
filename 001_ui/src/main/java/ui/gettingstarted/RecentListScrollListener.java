/*
 * Registered on the recent sidebar's vertical scroll bar. Each adjustment calls
 * invalidateCellSizeCache on every RecentList the page currently holds.
 */
package ui.gettingstarted;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Invalidates the cell size caches of the recent lists while scrolling
 */
class RecentListScrollListener implements AdjustmentListener {
	final GettingStartedPage page;
	RecentListScrollListener(GettingStartedPage page)
	{
		this.page = page;
	}

    @Override
    public void adjustmentValueChanged(AdjustmentEvent evt) 
    {				
		// Each field stays null until a section of that kind has been built, so every call is
		// guarded. The calls are independent, so their order does not matter.
		if(page.compileList != null)
		{
			page.compileList.invalidateCellSizeCache();
		}
		if(page.linkList != null)
		{
			page.linkList.invalidateCellSizeCache();
		}
		if(page.runList != null)
		{
			page.runList.invalidateCellSizeCache();
		}
		if(page.aieCompileList != null)
		{
			page.aieCompileList.invalidateCellSizeCache();
		}
		if(page.aieRunList != null)
		{
			page.aieRunList.invalidateCellSizeCache();
		}		
		if(page.xclbinsList != null)
		{
			page.xclbinsList.invalidateCellSizeCache();
		}
		if(page.reportsList != null)
		{
			page.reportsList.invalidateCellSizeCache();
		}
		if(page.directoriesList != null)
		{
			page.directoriesList.invalidateCellSizeCache();
		}			
	}	
}
