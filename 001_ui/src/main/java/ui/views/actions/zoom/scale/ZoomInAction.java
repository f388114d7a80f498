/*
 * Ties the ZOOM_IN command to the given hardware debug view; the base class alone decides how the
 * command runs.
 */
package ui.views.actions.zoom.scale;

import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active hardware view in.
 */
public class ZoomInAction extends ForwardedViewAction {

  public ZoomInAction(HardwareDebugView view) {
    super(view, CommandId.ZOOM_IN);
  }
}
