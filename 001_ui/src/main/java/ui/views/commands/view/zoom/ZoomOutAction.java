/*
 * Supplies only the ZOOM_OUT command id; everything else comes from ForwardedViewAction and its
 * handling of that id.
 */
package ui.views.commands.view.zoom;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active view out.
 */
public class ZoomOutAction extends ForwardedViewAction {

  public ZoomOutAction(ProjectView view) {
    super(view, CommandId.ZOOM_OUT);
  }
}
