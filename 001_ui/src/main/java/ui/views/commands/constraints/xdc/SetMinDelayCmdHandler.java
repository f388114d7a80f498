package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the minimum delay of the paths from the first selected object to the others.
 */
public class SetMinDelayCmdHandler extends XdcConstraintCmdHandler {

  public SetMinDelayCmdHandler(FloorplanView view) {
    // With one selected object, it becomes -to only; with more, the first one is -from.
    super(view, "set_min_delay", "0.000", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetMinDelay";
  }
}
