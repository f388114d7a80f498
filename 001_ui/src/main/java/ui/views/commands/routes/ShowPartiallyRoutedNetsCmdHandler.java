package ui.views.commands.routes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the nets that are partly routed. The device view that is active carries the command out.
 */
public class ShowPartiallyRoutedNetsCmdHandler extends ForwardedViewAction {

  /**
   * Enablement and execution come from ForwardedViewAction. The registered view does the toggling.
   */
  public ShowPartiallyRoutedNetsCmdHandler(FloorplanView view) {
    super(view, CommandId.FED_SHOW_PARTIALLY_ROUTED_NETS);
  }
}
