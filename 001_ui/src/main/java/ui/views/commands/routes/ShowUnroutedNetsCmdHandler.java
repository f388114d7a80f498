package ui.views.commands.routes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the nets that are not routed. The device view that is active carries the command out.
 */
public class ShowUnroutedNetsCmdHandler extends ForwardedViewAction {

  /**
   * Disabled unless a view has registered for this command id.
   */
  public ShowUnroutedNetsCmdHandler(FloorplanView view) {
    super(view, CommandId.FED_SHOW_UNROUTED_NETS);
  }
}
