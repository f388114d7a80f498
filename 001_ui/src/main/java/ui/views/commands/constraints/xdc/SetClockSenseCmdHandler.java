package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets which sense of a clock propagates through the selected pins.
 */
public class SetClockSenseCmdHandler extends XdcConstraintCmdHandler {

  public SetClockSenseCmdHandler(FloorplanView view) {
    // The selected objects follow -positive, so the sense applies to them.
    super(view, "set_clock_sense", "-positive", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetClockSense";
  }
}
