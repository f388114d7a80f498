package ui.views.commands.display;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the connections of the selected objects on the device. The device view that is active carries the command out.
 */
public class ShowConnectivityCmdHandler extends ForwardedViewAction {

  public ShowConnectivityCmdHandler(FloorplanView view) {
    super(view, CommandId.SHOW_CONNECTIVITY);
  }
}
