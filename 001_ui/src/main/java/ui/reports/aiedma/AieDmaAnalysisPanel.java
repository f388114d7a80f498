/*
 * Report tab for the AIE DMA analysis report. It resets its layout when built and turns off both
 * collapsing and searching.
 */
package ui.reports.aiedma;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class AieDmaAnalysisPanel extends ReportTab {

	public AieDmaAnalysisPanel(ReportBase report) {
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
