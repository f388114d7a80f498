/*
 * Supplies only the ZOOM_IN command id; everything else comes from ForwardedViewAction and its
 * handling of that id.
 */
package ui.views.commands.view.zoom;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active view in.
 */
public class ZoomInAction extends ForwardedViewAction {

  public ZoomInAction(ProjectView view) {
    super(view, CommandId.ZOOM_IN);
  }
}
