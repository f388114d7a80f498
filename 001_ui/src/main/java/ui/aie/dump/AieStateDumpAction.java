/*
 * Report tab for AI Engine state dump reports; it resets its layout on creation and can neither
 * collapse nor run.
 */
package ui.aie.dump;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class AieStateDumpAction extends ReportTab {

  public AieStateDumpAction(ReportBase projectFile) {
    super(projectFile);
    resetLayout();
  }

  @Override
  protected boolean isCollapsible() {
    return false;
  }

  @Override
  public boolean isRunnable() {
    return false;
  }
}
