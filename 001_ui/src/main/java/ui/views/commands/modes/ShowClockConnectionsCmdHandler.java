package ui.views.commands.modes;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Shows or hides the connections of the clock resources on the device. The device view that is active carries the command out.
 */
public class ShowClockConnectionsCmdHandler extends ForwardedViewAction {

  public ShowClockConnectionsCmdHandler(FloorplanView view) {
    // Only the command id is given; the active device view does the showing and hiding.
    super(view, CommandId.SHOW_CLOCK_CONNECTIONS);
  }
}
