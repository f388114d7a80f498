/*
 * Runs route_design -unroute -nets on the selected nets through the base class; nothing runs
 * without a selected net.
 */
package ui.views.commands.edit.netlist;

import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Takes the routing off the selected nets.
 */
public class UnrouteCmdHandler extends NetlistEditCmdHandler {

  public UnrouteCmdHandler(FloorplanView view) {
    super(view, "route_design -unroute -nets", "get_nets", DataType.NET);
  }

  @Override
  public String getCommandId() {
    return "Unroute";
  }
}
