package ui.views.mode;

import ui.project.Project2;
import ui.views.projects.ProjectChecks;

/**
 * What the mode of a project allows.
 */
public final class ProjectModeUtils {

  private ProjectModeUtils() {
  }

  /**
   * Whether the project cannot start runs: a project held in memory only (non-project mode) has
   * no runs, and a project without a design flow has none to start.
   */
  public static boolean isRunDisabled(Project2 project) {
    // A null project counts as disabled, so callers need not check for null first.
    return project == null || project.isInMemory() || ProjectChecks.hidesFlow(project);
  }
}
