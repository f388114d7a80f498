package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets how much time the selected latches may borrow.
 */
public class SetMaxTimeBorrowCmdHandler extends XdcConstraintCmdHandler {

  public SetMaxTimeBorrowCmdHandler(FloorplanView view) {
    // The selected objects follow a borrow of 0.000.
    super(view, "set_max_time_borrow", "0.000", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetMaxTimeBorrow";
  }
}
