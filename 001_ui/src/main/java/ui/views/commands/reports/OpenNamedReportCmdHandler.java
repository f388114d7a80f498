package ui.views.commands.reports;

import ui.views.FloorplanView;
import ui.views.commands.report.OpenReportAction;

/**
 * Opens a report that the run of the floorplan's design wrote (its timing summary, power or DRC
 * report), or the list of all its reports, by the key of the command.
 */
public class OpenNamedReportCmdHandler extends OpenReportAction {

  /**
   * reportKey chooses which of the run's reports, or the list of them all, is opened.
   */
  public OpenNamedReportCmdHandler(FloorplanView view, String reportKey) {
    super(view, reportKey);
  }
}
