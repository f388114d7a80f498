package ui.views.commands.ipupgrade;

import ui.actions.ProjectActions;
import ui.utils.StringUtils2;
import ui.views.workspace.DialogOwner;

/**
 * Opens the IP project kept at a location of managed IP: the project of the location opens in
 * the workspace's window (in its current view, or in the window when none is open).
 */
public class OpenIpLocationAction {

  /**
   * The owner whose window opens the project.
   */
  private final DialogOwner workspace;

  /** The directory of the managed IP. */
  private final String location;

  public OpenIpLocationAction(DialogOwner workspace, String location) {
    this.workspace = workspace;
    this.location = location;
  }

  /** Opens the location's project; answers whether there was one to open. */
  public boolean execute() {
    String projectPath = ProjectActions.getIpProjectPath(location);
    // A location with no valid project path opens nothing and returns false, leaving the report to
    // the caller.
    if (!StringUtils2.isValid(projectPath)) {
      return false;
    }
    workspace.openProject(projectPath, false);
    return true;
  }
}
