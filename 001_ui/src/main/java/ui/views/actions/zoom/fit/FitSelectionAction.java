package ui.views.actions.zoom.fit;

import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active hardware view to the selected objects.
 */
public class FitSelectionAction extends ForwardedViewAction {

  public FitSelectionAction(HardwareDebugView view) {
    // Only the command id sets this action apart from the other ones.
    super(view, CommandId.FIT_SELECTION);
  }
}
