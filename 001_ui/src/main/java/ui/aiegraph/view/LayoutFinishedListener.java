/*
 * Receives the graph layout-finished event and tells the panel's data source that layout is done.
 */
package ui.aiegraph.view;

import com.yworks.yfiles.b.cc;
import com.yworks.yfiles.utils.IEventHandler;

class LayoutFinishedListener
    implements IEventHandler<cc>
{

    final AieGraphPanel view;

    LayoutFinishedListener(AieGraphPanel view)
    {
        this.view = view;
    }

    public void onLayoutDone(Object sender, cc e)
    {
    	// With no data source there is nothing to notify, so the overlay is also left as it is.
    	if (view.dataSource != null) {
    		// Hides the overlay, relayouts the data source, then marks it ready for property
    		// listeners.
    		view.setOverlayVisible(false);
    		view.dataSource.relayout();
    		view.dataSource.setReady(true);
    	}
    }

	@Override
	public void onEvent(Object sender, cc args) {
        onLayoutDone(sender, args);
		
	}
    
    
}
