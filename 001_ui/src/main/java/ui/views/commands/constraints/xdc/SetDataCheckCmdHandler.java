package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets a timing check between two data pins, the first selected pin against the others.
 */
public class SetDataCheckCmdHandler extends XdcConstraintCmdHandler {

  public SetDataCheckCmdHandler(FloorplanView view) {
    // After -setup 0.000, the first selected object goes after -from and the rest after -to.
    super(view, "set_data_check", "-setup 0.000", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetDataCheck";
  }
}
