package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the bundle nets, the connections drawn between groups of cells. The device view that is active carries the command out.
 */
public class ShowBundleNetsCmdHandler extends ForwardedViewAction {

  public ShowBundleNetsCmdHandler(FloorplanView view) {
    // No logic of its own; the command id selects what the active device view runs.
    super(view, CommandId.SHOW_BUNDLE_NETS);
  }
}
