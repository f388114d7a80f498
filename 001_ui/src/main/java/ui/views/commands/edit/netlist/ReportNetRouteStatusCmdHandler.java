/*
 * Runs report_route_status -of_objects on the selected nets through the base class, which needs a
 * loaded design and at least one selected net.
 */
package ui.views.commands.edit.netlist;

import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Reports the routing status of the selected nets.
 */
public class ReportNetRouteStatusCmdHandler extends NetlistEditCmdHandler {

  public ReportNetRouteStatusCmdHandler(FloorplanView view) {
    super(view, "report_route_status -of_objects", "get_nets", DataType.NET);
  }

  @Override
  public String getCommandId() {
    return "ReportNetRouteStatus";
  }
}
