package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the latency of a clock, from its source or through the network.
 */
public class SetClockLatencyCmdHandler extends XdcConstraintCmdHandler {

  public SetClockLatencyCmdHandler(FloorplanView view) {
    // Takes no selection; the prompt starts with a zero source latency on the clock clk.
    super(view, "set_clock_latency", "-source 0.000 [get_clocks {clk}]", Objects.NONE);
  }

  @Override
  public String getCommandId() {
    return "SetClockLatency";
  }
}
