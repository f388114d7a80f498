/*
 * Estimate tab for SystemEstimateReport that registers itself with its report when added to a
 * component hierarchy.
 */
package ui.reports.estimate;

import ui.reports.estimate.base.EstimatePanelBase;

public class SystemEstimatePanel extends EstimatePanelBase {

	SystemEstimatePanel(SystemEstimateReport report) {
		super(report);
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// register panel
		(getReport()).register(this);
	}
}
