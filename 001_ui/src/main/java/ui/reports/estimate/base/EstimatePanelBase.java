/*
 * Shared tab base for the estimate panels. It resets its layout on construction and disables
 * collapsing and searching.
 */
package ui.reports.estimate.base;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class EstimatePanelBase extends ReportTab {

	public EstimatePanelBase(ReportBase report) {
		super(report);

		// set layout
		this.resetLayout();
	}

	@Override
	protected boolean isCollapsible() {
		return false;
	}

	@Override
	public boolean isSearchable() {
		return false;
	}
}
