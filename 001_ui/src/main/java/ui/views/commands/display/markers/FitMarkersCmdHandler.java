package ui.views.commands.display.markers;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the device view to the marked objects. The device view that is active carries the command out.
 */
public class FitMarkersCmdHandler extends ForwardedViewAction {

  public FitMarkersCmdHandler(FloorplanView view) {
    // Only the command id is given here; the active device view does the zoom.
    super(view, CommandId.FIT_MARKERS);
  }
}
