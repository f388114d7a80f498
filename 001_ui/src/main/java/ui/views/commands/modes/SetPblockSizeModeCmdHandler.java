package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that sets the size of a pblock.
 */
public class SetPblockSizeModeCmdHandler extends ModeCmdHandler {

  public SetPblockSizeModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.SET_PBLOCK_SIZE_MODE);
  }
}
