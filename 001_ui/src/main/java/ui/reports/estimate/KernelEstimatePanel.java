/*
 * Estimate tab for KernelEstimateReport that registers itself with its report once added to a
 * component hierarchy.
 */
package ui.reports.estimate;

import ui.reports.estimate.base.EstimatePanelBase;

public class KernelEstimatePanel extends EstimatePanelBase {

	KernelEstimatePanel(KernelEstimateReport report) {
		super(report);
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// register panel
		(getReport()).register(this);
	}
}
