package ui.views.commands.modes;

import ui.utils.ConstraintMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that creates BEL constraints.
 */
public class BelConstModeCmdHandler extends ModeCmdHandler {

  public BelConstModeCmdHandler(FloorplanView view) {
    // A constraint mode; run again while it is on, it returns to select mode.
    super(view, ConstraintMode.CREATE_BEL_CONST_MODE);
  }
}
