package ui;

import ui.project.Project;

import com.jidesoft.docking.DockingManager;

/**
 * What shows the views of a project window: the current project view, or, with no project, the
 * holder of the views.
 */
public interface ViewHost
{
  /** The docking manager of the views, or null. */
  DockingManager getDockingManager();

  /** The project the views show, or null. */
  Project getProjectHolder();
}
