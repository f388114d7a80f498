package ui.views.commands.constraints.actions;

import ui.views.FloorplanView;
import ui.views.commands.constraints.xdc.XdcConstraintCmdHandler;

/**
 * Sets the largest skew allowed between the bits of the buses from the first selected object to the others.
 */
public class SetBusSkewAction extends XdcConstraintCmdHandler {

  public SetBusSkewAction(FloorplanView view) {
    // PATHS makes the first selected object the start and the others the ends.
    super(view, "set_bus_skew", "1.000", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "SetBusSkew";
  }
}
