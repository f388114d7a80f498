package ui.views.commands.constraints.actions;

import ui.views.FloorplanView;
import ui.views.commands.constraints.xdc.XdcConstraintCmdHandler;

/**
 * Lets the paths from the first selected object to the others take several clock cycles.
 */
public class SetMulticyclePathAction extends XdcConstraintCmdHandler {

  public SetMulticyclePathAction(FloorplanView view) {
    // PATHS makes the first selected object the start and the others the ends.
    super(view, "set_multicycle_path", "2 -setup", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetMulticyclePath";
  }
}
