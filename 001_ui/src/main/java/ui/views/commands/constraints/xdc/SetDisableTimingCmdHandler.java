package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Disables the timing arcs of the selected cells or pins.
 */
public class SetDisableTimingCmdHandler extends XdcConstraintCmdHandler {

  public SetDisableTimingCmdHandler(FloorplanView view) {
    // The defaults are empty, so the prompt starts with the selected objects alone, with no
    // leading space.
    super(view, "set_disable_timing", "", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetDisableTiming";
  }
}
