/*
 * Tab controller that pairs a run summary report with a new RunSummaryView.
 */
package ui.aie.run;

import ui.build.summary.RunRebuildController;

public class RunSummaryTab extends RunRebuildController {
	
	public RunSummaryTab(RunSummaryReport report) {
		super(report, new RunSummaryView(report));
	}
}
