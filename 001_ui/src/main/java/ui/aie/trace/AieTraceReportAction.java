/*
 * Tab that shows an AI Engine trace report through an AieTraceReportHandler built for the same
 * report.
 */
package ui.aie.trace;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class AieTraceReportAction extends ReportViewTab {
  public AieTraceReportAction(AieTraceReport projectFile) {
    super(projectFile, new AieTraceReportHandler(projectFile));
  }
}
