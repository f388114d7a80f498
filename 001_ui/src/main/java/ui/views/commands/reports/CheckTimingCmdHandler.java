package ui.views.commands.reports;

import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Checks the timing constraints of the design (unconstrained clocks, inputs and outputs, loops) and shows the problems in a results window.
 */
public class CheckTimingCmdHandler extends DesignReportAction {

  public CheckTimingCmdHandler(FloorplanView view) {
    super(view, "check_timing", "check_timing");
  }

  @Override
  protected String getCommandName() {
    return "CheckTiming";
  }
}
