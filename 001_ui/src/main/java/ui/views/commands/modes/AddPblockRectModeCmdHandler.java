package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that adds a rectangle to a pblock.
 */
public class AddPblockRectModeCmdHandler extends ModeCmdHandler {

  public AddPblockRectModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.ADD_PBLOCK_RECT_MODE);
  }
}
