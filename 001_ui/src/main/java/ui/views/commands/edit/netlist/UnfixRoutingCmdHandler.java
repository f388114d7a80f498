package ui.views.commands.edit.netlist;

import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Frees the routing of the selected nets, so that the router may change it.
 */
public class UnfixRoutingCmdHandler extends NetlistEditCmdHandler {

  public UnfixRoutingCmdHandler(FloorplanView view) {
    // The value 0 is part of the command, so the nets' expression follows it.
    super(view, "set_property IS_ROUTE_FIXED 0", "get_nets", DataType.NET);
  }

  @Override
  public String getCommandId() {
    return "UnfixRouting";
  }
}
