package ui.views.commands.view.selection;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Moves the active view to the selected objects, keeping its zoom.
 */
public class PanSelectionAction extends ForwardedViewAction {

  public PanSelectionAction(ProjectView view) {
    // Disabled unless a registered view takes PAN_SELECTION; its id comes from that key.
    super(view, CommandId.PAN_SELECTION);
  }
}
