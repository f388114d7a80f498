package ui.views.packager;

import java.io.File;
import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpComponent;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * After an IP is packaged and its project stays open: makes the folder the IP was packaged into
 * one of the project's IP repositories (when it is not one yet) and refreshes the IP catalog, so
 * that the new IP can be used at once.
 */
class ActionFactory implements Task {

  private final ProjectView view;
  private final String root;
  private final IpComponent ip;
  /**
   * volatile, so a thread polling isFinished sees what execute writes.
   */
  private volatile boolean finished;

  ActionFactory(ProjectView view, String root, IpComponent ip) {
    this.view = view;
    this.root = root;
    this.ip = ip;
  }

  public IpComponent getIp() {
    return ip;
  }

  @Override
  public boolean isAvailable() {
    // With no project or an empty root, execute does nothing but still reports finished.
    return view != null && view.getProject() != null && root != null && !root.isEmpty();
  }

  @Override
  public String getTitle() {
    return "Update IP Catalog";
  }

  @Override
  public String getMessage() {
    return "Adding the packaged IP to the IP catalog...";
  }

  @Override
  public void setProgress(int progress) {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() throws CommandFailedException {
    finished = false;
    try {
      if (!isAvailable()) {
        return;
      }
      Project2 project = view.getProject();
      ArrayList<String> paths = new ArrayList<String>(project.getIpRepoPaths());
      // Absolute paths let a relative and an absolute spelling of the same folder match. For
      // example, "repo" in /w becomes /w/repo. ".." and links are not resolved, so such spellings
      // still differ.
      String packaged = new File(root).getAbsolutePath();
      boolean known = false;
      for (String path : paths) {
        if (new File(path).getAbsolutePath().equals(packaged)) {
          known = true;
          break;
        }
      }
      if (!known) {
        // The root is added as given, not in its absolute form.
        paths.add(root);
      }
      // The paths are set even when the folder is already known, so the catalog is refreshed in
      // every case.
      DesignActions.setIpRepoPathsAndUpdate(project, new StringList(paths), true);
    } finally {
      // finished turns true on the early return and on failure too, so a waiting caller never
      // hangs.
      finished = true;
    }
  }
}
