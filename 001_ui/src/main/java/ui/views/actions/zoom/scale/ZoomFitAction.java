package ui.views.actions.zoom.scale;

import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active hardware view to show all of its content.
 */
public class ZoomFitAction extends ForwardedViewAction {

  public ZoomFitAction(HardwareDebugView view) {
    // Only the command id sets this action apart from the other ones.
    super(view, CommandId.ZOOM_FIT);
  }
}
