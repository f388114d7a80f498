package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the ECO navigator window.
 */
public class EcoNavigatorWindowCmdHandler extends ScratchPadBase {

  public EcoNavigatorWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.ECO_NAVIGATOR);
  }
}
