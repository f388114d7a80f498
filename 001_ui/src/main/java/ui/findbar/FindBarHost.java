package ui.findbar;

import ui.analyzer.reports.core.tab.ReportViewTab;

/**
 * Host for a Log Report View
 */
public class FindBarHost extends ReportViewTab {

  /**
   * The tab and its view share the same report.
   */
  FindBarHost(LogReport report) {
    super(report, new LogReportView(report));

  }
  
}
