/*
 * Report tab whose content is a new HtmlContentView for the same report.
 */
package ui.view.trace;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class OperationTraceTab extends ReportViewTab
{
	public OperationTraceTab(OperationTraceReportView report)
	{
		super(report, new HtmlContentView(report));
	}

}
