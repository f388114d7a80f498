package ui;

import ui.project.Project2;

/**
 * A tab of the main window that shows a project; see {@link PlanAheadBaseTab}.
 */
public interface BaseTab
{
  /** The project of the tab, or null when none is open. */
  Project2 getProject();
}
