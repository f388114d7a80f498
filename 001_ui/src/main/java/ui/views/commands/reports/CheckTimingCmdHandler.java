package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Checks the timing constraints of the design (unconstrained clocks, inputs and outputs, loops) and shows the problems in a results window.
 */
public class CheckTimingCmdHandler extends DesignReportAction {

  public CheckTimingCmdHandler(FloorplanView view) {
    // Takes a FloorplanView, unlike the report actions that take a ProjectView. check_timing runs
    // with no options of its own.
    super(view, "check_timing", "check_timing");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.CHECK_TIMING;
  }

  @Override
  protected String getDescription() {
    return "Check the timing constraints against the design.";
  }

  @Override
  protected String getCommandName() {
    return "CheckTiming";
  }
}
