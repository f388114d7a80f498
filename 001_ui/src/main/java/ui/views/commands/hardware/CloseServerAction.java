package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Closes the connection to the selected hardware servers.
 */
public class CloseServerAction extends HardwareObjectsAction {

  public CloseServerAction(ProjectView view) {
    // All selected servers are disconnected by one Tcl command that the base class builds.
    super(view, "disconnect_hw_server", "get_hw_servers", DataType.HW_SERVER);
  }

  @Override
  public String getActionName() {
    return "CloseServer";
  }
}
