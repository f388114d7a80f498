/*
 * Inherits all behaviour from ScratchPadBase, which selects the GENERIC_REPORTS_RESULTS kind when
 * this view is the workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the report results window.
 */
public class GenericReportsResultsWindowAction extends ScratchPadBase {

  public GenericReportsResultsWindowAction(ProjectView view) {
    super(view, ViewType.GENERIC_REPORTS_RESULTS);
  }
}
