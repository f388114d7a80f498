/*
 * Tab view that pairs a run summary report with a new RunSummaryPanel.
 */
package ui.runsummary.report;

import ui.build.summary.RunRebuildController;

public class RunSummaryReportView extends RunRebuildController
{

	public RunSummaryReportView(RunSummaryReport report)
	{
		super(report, new RunSummaryPanel(report));
	}
}
