package ui.views.commands.edit.netlist;

import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Fixes the routing of the selected nets, so that the router keeps it.
 */
public class FixRoutingCmdHandler extends NetlistEditCmdHandler {

  public FixRoutingCmdHandler(FloorplanView view) {
    // The value 1 is part of the command, so the nets' expression follows it.
    super(view, "set_property IS_ROUTE_FIXED 1", "get_nets", DataType.NET);
  }

  @Override
  public String getCommandId() {
    return "FixRouting";
  }
}
