package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the jitter of the whole system, which adds to the uncertainty of all clocks.
 */
public class SetSystemJitterCmdHandler extends XdcConstraintCmdHandler {

  public SetSystemJitterCmdHandler(FloorplanView view) {
    // Takes no selection, since the jitter applies to the whole system.
    super(view, "set_system_jitter", "0.050", Objects.NONE);
  }

  @Override
  public String getCommandId() {
    return "SetSystemJitter";
  }
}
