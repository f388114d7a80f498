/*
 * Tab pairing a TimelineReport with a new TimelineReportHelper viewer for its content.
 */
package ui.timeline.report;

import ui.analyzer.reports.core.tab.ReportViewTab;

/**
 * Custom view for application timeline 
 */
public class TimelineReportView extends ReportViewTab {

	public TimelineReportView(TimelineReport report) {
		super(report, new TimelineReportHelper(report));
	}

}
