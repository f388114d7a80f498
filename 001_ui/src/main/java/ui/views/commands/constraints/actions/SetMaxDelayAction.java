package ui.views.commands.constraints.actions;

import ui.views.FloorplanView;
import ui.views.commands.constraints.xdc.XdcConstraintCmdHandler;

/**
 * Sets the maximum delay of the paths from the first selected object to the others.
 */
public class SetMaxDelayAction extends XdcConstraintCmdHandler {

  public SetMaxDelayAction(FloorplanView view) {
    // PATHS makes the first selected object the start and the others the ends.
    super(view, "set_max_delay", "10.000", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetMaxDelay";
  }
}
