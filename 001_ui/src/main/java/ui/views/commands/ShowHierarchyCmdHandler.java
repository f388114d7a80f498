package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows the cells of the design colored by their place in the hierarchy. The device view that is active carries the command out.
 */
public class ShowHierarchyCmdHandler extends ForwardedViewAction {

  public ShowHierarchyCmdHandler(FloorplanView view) {
    super(view, CommandId.SHOW_HIERARCHY);
  }
}
