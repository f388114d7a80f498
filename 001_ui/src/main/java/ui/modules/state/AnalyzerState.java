package ui.modules.state;

import ui.analyzer.config.AppContext2;
import ui.report.manager.ReportManager;
import ui.report.manager.SummaryFileDatabase;

/**
 * The analyzer's open reports and summary files, which go with the GUI when it stops.
 */
public final class AnalyzerState {

  /**
   * Closes the open reports and summary files. With keepSession the session is saved first, so a
   * later start of the GUI restores it.
   */
  public static void reset(boolean keepSession) {
    if (keepSession) {
      // Saving comes before the removals, so the saved session still lists the reports and files
      // being closed.
      AppContext2.getSettings().saveSession();
    }

    ReportManager reports = AppContext2.getReportHistory();
    // If the history or store is absent, there is nothing to close.
    if (reports != null) {
      reports.removeAllReports();
    }

    SummaryFileDatabase summaries = AppContext2.getReportStore();
    if (summaries != null) {
      summaries.removeAllFiles();
    }
  }

  private AnalyzerState() {
  }
}
