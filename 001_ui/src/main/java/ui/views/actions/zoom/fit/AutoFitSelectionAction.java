package ui.views.actions.zoom.fit;

import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Switches on or off that the active hardware view zooms to each new selection.
 */
public class AutoFitSelectionAction extends ForwardedViewAction {

  public AutoFitSelectionAction(HardwareDebugView view) {
    // Only the command id sets this action apart from the other forwarded actions.
    super(view, CommandId.AUTO_FIT_SELECTION);
  }
}
