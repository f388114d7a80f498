package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that places ports in an area.
 */
public class PlacePortsAreaModeCmdHandler extends ModeCmdHandler {

  public PlacePortsAreaModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.PLACE_PORTS_AREA_MODE);
  }
}
