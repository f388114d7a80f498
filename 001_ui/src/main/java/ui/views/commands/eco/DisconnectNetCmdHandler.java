package ui.views.commands.eco;

import ui.views.FloorplanView;
import ui.views.eco.DisconnectNets;

/**
 * Disconnects the selected pins and ports from their nets, as the ECO command does.
 */
public class DisconnectNetCmdHandler extends DisconnectNets {

  public DisconnectNetCmdHandler(FloorplanView view) {
    // Adds nothing to DisconnectNets; the behavior is all inherited.
    super(view);
  }
}
