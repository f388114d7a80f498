package ui.views.commands.modes;

import ui.utils.ConstraintMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that creates site constraints.
 */
public class SiteConstModeCmdHandler extends ModeCmdHandler {

  public SiteConstModeCmdHandler(FloorplanView view) {
    // A constraint mode; run again while it is on, it returns to select mode.
    super(view, ConstraintMode.CREATE_SITE_CONST_MODE);
  }
}
