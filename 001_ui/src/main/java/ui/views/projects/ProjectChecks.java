package ui.views.projects;

import ui.project.Project2;

/**
 * Checks on the kind of a project that decide which parts of the window it offers.
 */
public final class ProjectChecks {

  private ProjectChecks() {
  }

  /**
   * Whether the project has no design flow to offer (no synthesis and implementation): a managed
   * IP project or a project that holds only an RTL kernel.
   */
  public static boolean hidesFlow(Project2 project) {
    // A null project hides nothing. Either kind of project alone is enough to hide the flow.
    return project != null && (project.isIPOnlyProject() || project.isRtlKernelOnly());
  }
}
