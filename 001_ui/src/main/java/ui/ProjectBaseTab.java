package ui;

import ui.data.prefs.CellSelection;
import ui.project.Project;
import ui.views.ContentView;

/**
 * A tab of the main window that shows one project (the project model of runs and settings, as
 * the project summary's gadgets read it): the project and the selection of its design.
 */
public abstract class ProjectBaseTab extends ContentView {

  /** The project that the tab shows. */
  protected final Project project;

  protected ProjectBaseTab(DockableMainPanel application, Project project) {
    super(application);
    // The project may be null; callers of getProject must allow for it, as getDesignFlags does.
    this.project = project;
  }

  public Project getProject() {
    return project;
  }

  /** The selection of the project's design (null without a project). */
  public CellSelection getDesignFlags() {
    return project != null ? project.getSelectionManager() : null;
  }
}
