package app.galreto;

import ui.analyzer.reports.core.tab.ReportViewTab;

/**
 * Tab that displays the analyzed Low Overhead Profile Trace report.
 */

public class LowOverheadReportWindow extends ReportViewTab {
	/**
	 * Each tab gets its own context built from the same report.
	 */
	public LowOverheadReportWindow(LowOverheadProfileReport rpt) {
		super(rpt, new LowOverheadReportContext(rpt));
	}
}
