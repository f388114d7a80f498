package ui.views.commands.routes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the routing resources of the device. The device view that is active carries the command out.
 */
public class ToggleRoutingResourcesCmdHandler extends ForwardedViewAction {

  /**
   * Enabled only while a view registered for this id is there to take it.
   */
  public ToggleRoutingResourcesCmdHandler(FloorplanView view) {
    super(view, CommandId.FED_TOGGLE_ROUTING_RESOURCES);
  }
}
