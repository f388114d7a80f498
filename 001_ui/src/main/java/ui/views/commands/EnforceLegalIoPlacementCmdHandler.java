package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Turns on or off the rule that ports are placed only where they are legal. The device view that is active carries the command out.
 */
public class EnforceLegalIoPlacementCmdHandler extends ForwardedViewAction {

  public EnforceLegalIoPlacementCmdHandler(FloorplanView view) {
    // The command identifier names the command that is forwarded to the active device view.
    super(view, CommandId.ENFORCE_LEGAL_IO_PLACEMENT);
  }
}
