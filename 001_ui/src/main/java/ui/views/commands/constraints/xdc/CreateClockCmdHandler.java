package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Creates a clock on the selected ports, pins or nets.
 */
public class CreateClockCmdHandler extends XdcConstraintCmdHandler {

  public CreateClockCmdHandler(FloorplanView view) {
    // TARGETS means the clock goes on the selected objects themselves.
    super(view, "create_clock", "-period 10.000 -name clk", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "CreateClock";
  }
}
