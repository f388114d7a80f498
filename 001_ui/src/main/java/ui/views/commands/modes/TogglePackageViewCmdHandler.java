package ui.views.commands.modes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Turns the package view over, between its top and bottom sides. The device view that is active carries the command out.
 */
public class TogglePackageViewCmdHandler extends ForwardedViewAction {

  public TogglePackageViewCmdHandler(FloorplanView view) {
    // Only the command id is given; the active device view turns the package over.
    super(view, CommandId.TOGGLE_PACKAGE_VIEW);
  }
}
