package ui.views.commands.routes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the nets that are fully routed. The device view that is active carries the command out.
 */
public class ShowFullyRoutedNetsCmdHandler extends ForwardedViewAction {

  /**
   * Disabled unless a view is registered to take this command id.
   */
  public ShowFullyRoutedNetsCmdHandler(FloorplanView view) {
    super(view, CommandId.FED_SHOW_FULLY_ROUTED_NETS);
  }
}
