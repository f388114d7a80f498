package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the delay that the signals leaving the selected output ports need outside, before the edge of a clock.
 */
public class SetOutputDelayCmdHandler extends XdcConstraintCmdHandler {

  public SetOutputDelayCmdHandler(FloorplanView view) {
    // The selected ports follow the clock and the delay; the prompt can change either.
    super(view, "set_output_delay", "-clock [get_clocks {clk}] 1.000", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetOutputDelay";
  }
}
