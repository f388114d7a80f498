package ui.views.commands.ipupgrade;

import ui.actions.ProjectActions;
import ui.utils.StringUtils2;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Opens the IP project kept at a location of managed IP: the project of the location opens in
 * the current view of the workspace's window.
 */
public class OpenIpLocationAction {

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
    ProjectView view = workspace.getCurrentView();
    if (!StringUtils2.isValid(projectPath) || view == null) {
      return false;
    }
    view.openProject(projectPath);
    return true;
  }
}
