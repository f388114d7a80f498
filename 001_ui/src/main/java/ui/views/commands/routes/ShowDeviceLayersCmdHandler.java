package ui.views.commands.routes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows the layers of the device's drawing, each of which can be shown or hidden. The device view that is active carries the command out.
 */
public class ShowDeviceLayersCmdHandler extends ForwardedViewAction {

  /**
   * Enabled only while a view is registered for this command id. The view handles the layers.
   */
  public ShowDeviceLayersCmdHandler(FloorplanView view) {
    super(view, CommandId.FED_SHOW_DEVICE_LAYERS);
  }
}
