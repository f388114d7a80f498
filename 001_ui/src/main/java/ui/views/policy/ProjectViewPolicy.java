package ui.views.policy;

import ui.project.Project2;
import ui.views.projects.ProjectChecks;

/**
 * When the window of a project opens its views by itself.
 */
public final class ProjectViewPolicy {

  private ProjectViewPolicy() {
  }

  /**
   * Whether the flow outline of the project's window opens by itself at start-up: not for a
   * project that a background command opened, nor for one without a design flow.
   */
  public static boolean shouldAutoOpen(Project2 project) {
    // A null project never opens by itself; it is checked first, so the other calls never see
    // null.
    return project != null && !project.isBackground() && !ProjectChecks.hidesFlow(project);
  }
}
