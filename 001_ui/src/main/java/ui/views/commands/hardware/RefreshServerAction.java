package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Refreshes the selected hardware servers: the server lists its targets again.
 */
public class RefreshServerAction extends HardwareObjectsAction {

  public RefreshServerAction(ProjectView view) {
    // All selected servers are refreshed by one command that the base class builds.
    super(view, "refresh_hw_server", "get_hw_servers", DataType.HW_SERVER);
  }

  @Override
  public String getActionName() {
    return "RefreshServer";
  }
}
