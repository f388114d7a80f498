/*
 * Runs route_design -nets on the selected nets through the base class; nothing runs without a
 * selected net.
 */
package ui.views.commands.edit.netlist;

import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Routes the selected nets.
 */
public class RouteCmdHandler extends NetlistEditCmdHandler {

  public RouteCmdHandler(FloorplanView view) {
    super(view, "route_design -nets", "get_nets", DataType.NET);
  }

  @Override
  public String getCommandId() {
    return "Route";
  }
}
