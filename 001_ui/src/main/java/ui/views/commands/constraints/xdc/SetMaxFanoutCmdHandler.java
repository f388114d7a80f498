package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets the largest fanout allowed for the selected nets.
 */
public class SetMaxFanoutCmdHandler extends XdcConstraintCmdHandler {

  public SetMaxFanoutCmdHandler(FloorplanView view) {
    // The selected nets follow the limit of 10.
    super(view, "set_max_fanout", "10", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetMaxFanout";
  }
}
