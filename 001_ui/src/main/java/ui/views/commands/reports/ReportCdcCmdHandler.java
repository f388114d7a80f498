/*
 * Plugs the report_cdc command into the shared design report flow of the base class.
 */
package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the clock domain crossings of the design in a results window.
 */
public class ReportCdcCmdHandler extends DesignReportAction {

  public ReportCdcCmdHandler(FloorplanView view) {
    // Unlike the timing summary handler, getOptions is not overridden here, so no options of its
    // own are added to the command.
    super(view, "report_cdc", "cdc");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_CDC;
  }

  @Override
  protected String getDescription() {
    return "Report the clock domain crossings of the design.";
  }

  @Override
  protected String getCommandName() {
    return "ReportCdc";
  }
}
