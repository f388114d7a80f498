package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the uncertainty of a clock, or between two clocks.
 */
public class SetClockUncertaintyCmdHandler extends XdcConstraintCmdHandler {

  public SetClockUncertaintyCmdHandler(FloorplanView view) {
    // Takes no selection; the user edits 0.100 and the clock clk in the prompt.
    super(view, "set_clock_uncertainty", "0.100 [get_clocks {clk}]", Objects.NONE);
  }

  @Override
  public String getCommandId() {
    return "SetClockUncertainty";
  }
}
