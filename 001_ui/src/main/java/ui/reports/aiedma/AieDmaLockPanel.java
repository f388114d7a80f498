/*
 * Report tab for the AIE DMA lock report. It resets its layout on construction and disables
 * collapsing and searching.
 */
package ui.reports.aiedma;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class AieDmaLockPanel extends ReportTab {

	public AieDmaLockPanel(ReportBase report) {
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
