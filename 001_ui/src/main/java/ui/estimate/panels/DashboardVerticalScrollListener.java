/*
 * Vertical scroll-bar listener for the dashboard; it calls repaintChildren on every adjustment and
 * does not touch scrollOffset.
 */
package ui.estimate.panels;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class DashboardVerticalScrollListener implements AdjustmentListener {


	final DashboardPanel panel;



	DashboardVerticalScrollListener(DashboardPanel panel)
	{
		this.panel = panel;
	}

	public void adjustmentValueChanged(AdjustmentEvent evt)
	{
		panel.repaintChildren();
	}


}
