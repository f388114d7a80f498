package ui.views.commands.modes;

import ui.utils.ConstraintMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that assigns cells to a pblock.
 */
public class AssignInstanceModeCmdHandler extends ModeCmdHandler {

  public AssignInstanceModeCmdHandler(FloorplanView view) {
    // A constraint mode; run again while it is on, it returns to select mode.
    super(view, ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE);
  }
}
