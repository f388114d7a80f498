/*
 * Report tab for the AIE mapping report. It resets its layout on construction and turns off
 * collapsing and searching.
 */
package ui.reports.aiedma;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class AieMappingPanel extends ReportTab {

	public AieMappingPanel(ReportBase report) {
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
