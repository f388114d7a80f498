package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the timing exceptions of the design (false paths, multicycle paths, delays) and which paths they cover, in a results window.
 */
public class ReportExceptionsCmdHandler extends DesignReportAction {

  /**
   * getOptions is left to the base action, so the exceptions are reported with its options and no
   * path limit of their own.
   */
  public ReportExceptionsCmdHandler(FloorplanView view) {
    super(view, "report_exceptions", "exceptions");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_EXCEPTIONS;
  }

  @Override
  protected String getDescription() {
    return "Report the timing exceptions of the design.";
  }

  @Override
  protected String getCommandName() {
    return "ReportExceptions";
  }
}
