package ui.views.ipupgrade;

import ui.actions.DesignActions;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * The task that refreshes the IP catalog of a project from its IP repositories (after a new IP
 * project was made or opened, or when a repository settings page is shown for the first time).
 * The task runner calls setProgress(100) when the refresh is done, which subclasses use to show
 * the refreshed repositories.
 */
public class IpRepositoryPanel implements Task {

  private final ProjectView view;
  /**
   * These fields are volatile so a thread other than the one running execute sees the latest
   * values.
   */
  private volatile int progress;
  private volatile boolean finished;

  public IpRepositoryPanel(ProjectView view) {
    this.view = view;
  }

  public ProjectView getView() {
    return view;
  }

  /** Available when there is a project whose catalog can be refreshed. */
  @Override
  public boolean isAvailable() {
    return view != null && view.getProject() != null;
  }

  @Override
  public String getTitle() {
    return "Refresh IP Catalog";
  }

  @Override
  public String getMessage() {
    return "Refreshing the IP catalog from the IP repositories...";
  }

  @Override
  public void setProgress(int progress) {
    this.progress = progress;
  }

  public int getProgress() {
    return progress;
  }

  /** The refresh reports no steps. */
  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  /** Refreshes the catalog of the project (only what changed in the repositories). */
  @Override
  public void execute() throws CommandFailedException {
    // Reset so that a rerun of the same task reports unfinished until it ends.
    finished = false;
    try {
      Project2 project = view.getProject();
      // The project may be gone since isAvailable was checked. Then nothing is refreshed, but the
      // task still finishes.
      if (project != null) {
        DesignActions.updateIpCatalog(project, false);
      }
    } finally {
      // Set in finally so a caller waiting on isFinished is released even when the refresh throws.
      finished = true;
    }
  }
}
