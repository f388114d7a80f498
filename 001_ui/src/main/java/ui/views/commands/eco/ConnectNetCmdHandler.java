package ui.views.commands.eco;

import ui.views.FloorplanView;
import ui.views.eco.ConnectNets;

/**
 * Connects the selected pins and ports to a net, as the ECO command does.
 */
public class ConnectNetCmdHandler extends ConnectNets {

  public ConnectNetCmdHandler(FloorplanView view) {
    // Adds nothing to ConnectNets; the behavior is all inherited.
    super(view);
  }
}
