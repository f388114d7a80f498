package ui.views.commands.modes;

import ui.utils.ViewMode;
import ui.views.FloorplanView;

/**
 * Switches the view into the mode that selects the objects in an area.
 */
public class SelectAreaCmdHandler extends ModeCmdHandler {

  public SelectAreaCmdHandler(FloorplanView view) {
    // A view mode; run again while it is on, it returns to select mode.
    super(view, ViewMode.SELECT_AREA_MODE);
  }
}
