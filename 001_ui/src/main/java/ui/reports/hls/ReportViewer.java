/*
 * Report tab whose content is a new HlsSynthesisPanel built from the same report it receives.
 */
package ui.reports.hls;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class ReportViewer extends ReportViewTab {

  ReportViewer(HlsSynthesisReport hlssynthesisreport) {
    super(hlssynthesisreport, new HlsSynthesisPanel(hlssynthesisreport));
  }
}
