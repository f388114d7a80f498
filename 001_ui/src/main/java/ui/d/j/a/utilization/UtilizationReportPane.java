/*
 * Wraps a UtilizationReportPanel built for the same report into a report view tab.
 */
package ui.d.j.a.utilization;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class UtilizationReportPane extends ReportViewTab 
{

  public UtilizationReportPane (
    final UtilizationReport report)
  {

    super (report, new UtilizationReportPanel (report));
  }

}
