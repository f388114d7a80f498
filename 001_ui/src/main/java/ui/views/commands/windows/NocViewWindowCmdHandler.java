package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows a NoC window of the floorplan view: its objects (ViewType.NOC_OBJECTS) or its
 * connectivity (ViewType.NOC_CONNECTIVITY).
 */
public class NocViewWindowCmdHandler extends ScratchPadBase {

  public NocViewWindowCmdHandler(FloorplanView view, ViewType viewType) {
    // Each instance serves one of the two types, and its id follows that type's name.
    super(view, viewType);
  }
}
