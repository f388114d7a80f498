package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Declares groups of clocks between which no path is timed.
 */
public class SetClockGroupsCmdHandler extends XdcConstraintCmdHandler {

  public SetClockGroupsCmdHandler(FloorplanView view) {
    // With NONE, the clocks come from the options, not from the selection.
    super(view, "set_clock_groups", "-asynchronous -group [get_clocks {clk_a}] -group [get_clocks {clk_b}]", Objects.NONE);
  }

  @Override
  public String getCommandId() {
    return "SetClockGroups";
  }
}
