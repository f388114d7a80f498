package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the delay of the signals that arrive at the selected input ports, from the edge of a clock.
 */
public class SetInputDelayCmdHandler extends XdcConstraintCmdHandler {

  public SetInputDelayCmdHandler(FloorplanView view) {
    // The selected ports follow the clock and the delay; with none selected, the user adds them.
    super(view, "set_input_delay", "-clock [get_clocks {clk}] 1.000", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetInputDelay";
  }
}
