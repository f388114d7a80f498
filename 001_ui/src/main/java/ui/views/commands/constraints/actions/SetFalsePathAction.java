package ui.views.commands.constraints.actions;

import ui.views.FloorplanView;
import ui.views.commands.constraints.xdc.XdcConstraintCmdHandler;

/**
 * Declares the paths from the first selected object to the others as not timed.
 */
public class SetFalsePathAction extends XdcConstraintCmdHandler {

  public SetFalsePathAction(FloorplanView view) {
    // PATHS makes the first selected object the start and the others the ends.
    super(view, "set_false_path", "", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetFalsePath";
  }
}
