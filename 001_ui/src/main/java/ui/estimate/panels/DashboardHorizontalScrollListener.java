/*
 * Horizontal scroll-bar listener for the dashboard. On each adjustment it repaints the dashboard's
 * repaintable panes, then writes the value from getScrollPosition into the shared scrollOffset
 * field.
 */
package ui.estimate.panels;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class DashboardHorizontalScrollListener implements AdjustmentListener {


	final DashboardPanel panel;



	DashboardHorizontalScrollListener(DashboardPanel panel)
	{
		this.panel = panel;
	}

	public void adjustmentValueChanged(AdjustmentEvent evt)
	{
		int oldListenerWidth = getScrollPosition(evt);
		panel.repaintChildren();
		panel.scrollOffset = oldListenerWidth;
	}

	/**
	 * A JScrollBar source gives its pixel width, for example 400 for a 400-pixel bar. Any other
	 * source returns the current scrollOffset, which leaves the field unchanged.
	 */
	private int getScrollPosition(AdjustmentEvent evt)
	{
		Object object = evt.getSource();
		if (object instanceof JScrollBar)
		{
			JScrollBar scrollBar = (JScrollBar) object;
			return scrollBar.getWidth();
		}
		return panel.scrollOffset;
	}


}
