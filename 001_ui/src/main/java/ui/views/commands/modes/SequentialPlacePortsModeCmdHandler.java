package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that places ports one after the other.
 */
public class SequentialPlacePortsModeCmdHandler extends ModeCmdHandler {

  public SequentialPlacePortsModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.SEQUENTIAL_PLACE_PORTS_MODE);
  }
}
