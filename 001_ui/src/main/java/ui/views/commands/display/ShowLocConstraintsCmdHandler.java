package ui.views.commands.display;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the location constraints on the device. The device view that is active carries the command out.
 */
public class ShowLocConstraintsCmdHandler extends ForwardedViewAction {

  public ShowLocConstraintsCmdHandler(FloorplanView view) {
    // Only the command id is given here; the active device view toggles the constraints.
    super(view, CommandId.SHOW_LOC_CONSTRAINTS);
  }
}
