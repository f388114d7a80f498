package ui.views.commands.display;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the nets of the I/O ports on the device. The device view that is active carries the command out.
 */
public class ShowIoNetsCmdHandler extends ForwardedViewAction {

  public ShowIoNetsCmdHandler(FloorplanView view) {
    // Only the command id is given here; the active device view toggles the nets.
    super(view, CommandId.SHOW_IO_NETS);
  }
}
