package ui.views.commands.view.zoom;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active view to show all of its content.
 */
public class ZoomFitAction extends ForwardedViewAction {

  public ZoomFitAction(ProjectView view) {
    // Its id comes from ZOOM_FIT; it is forwarded to the registered view.
    super(view, CommandId.ZOOM_FIT);
  }
}
