package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that adds nets.
 */
public class AddNetsModeCmdHandler extends ModeCmdHandler {

  public AddNetsModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.ADD_NETS_MODE);
  }
}
