package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that places ports in an I/O bank.
 */
public class PlacePortsBankModeCmdHandler extends ModeCmdHandler {

  public PlacePortsBankModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.PLACE_PORTS_BANK_MODE);
  }
}
