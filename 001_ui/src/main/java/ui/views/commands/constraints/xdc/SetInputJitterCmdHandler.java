package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the jitter of a clock at its input.
 */
public class SetInputJitterCmdHandler extends XdcConstraintCmdHandler {

  public SetInputJitterCmdHandler(FloorplanView view) {
    // Takes no selection; the clock clk and 0.100 start the prompt.
    super(view, "set_input_jitter", "[get_clocks {clk}] 0.100", Objects.NONE);
  }

  @Override
  public String getCommandId() {
    return "SetInputJitter";
  }
}
