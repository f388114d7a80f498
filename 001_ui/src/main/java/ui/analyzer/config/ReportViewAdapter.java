package ui.analyzer.config;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

/**
 * Represents a report tab view
 */
class ReportViewAdapter extends ReportTab {

	/**
	 * Wraps a report in a tab; all behaviour comes from ReportTab.
	 */
	ReportViewAdapter(final ReportBase report) {
		super(report);
	}

}
