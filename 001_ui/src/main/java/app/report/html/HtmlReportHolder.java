/*
 * Report tab that wraps a new HTML view panel for its report.
 */
package app.report.html;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class HtmlReportHolder extends ReportViewTab {

	HtmlReportHolder(HtmlReport report) {
		super(report, new HtmlViewPanel(report));
	}
}
