/*
 * Shows a build summary report as a rebuild-controller tab holding its BuildSummaryPanel.
 */
package ui.core.reports.views.buildsummary;

import ui.build.summary.RunRebuildController;

public class BuildSummaryTab extends RunRebuildController {

  public BuildSummaryTab(BuildSummaryReport report) {
    super(report, new BuildSummaryPanel(report));
  }
}
