/*
 * Tab controller that pairs a compile summary report with a new CompileSummaryView built from it.
 */
package ui.aie.compile;

import ui.build.summary.RunRebuildController;

public class CompileSummaryTab extends RunRebuildController {

	public CompileSummaryTab(CompileSummaryReport report) {
		super(report, new CompileSummaryView(report));
	}
}
