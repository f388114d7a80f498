package ui.views.commands.modes;

import ui.utils.EditMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that draws a new pblock.
 */
public class DrawPblockModeCmdHandler extends ModeCmdHandler {

  public DrawPblockModeCmdHandler(FloorplanView view) {
    // Run again while this mode is on, it returns to select mode.
    super(view, EditMode.CREATE_PBLOCK_MODE);
  }
}
