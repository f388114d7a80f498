package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the delay outside the device, from the first selected output port to the other input ports.
 */
public class SetExternalDelayCmdHandler extends XdcConstraintCmdHandler {

  public SetExternalDelayCmdHandler(FloorplanView view) {
    // The 1.000 delay comes first, then -from the first selected object and -to the rest.
    super(view, "set_external_delay", "1.000", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetExternalDelay";
  }
}
