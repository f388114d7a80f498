/*
 * Inherits all behaviour from ScratchPadBase, which selects the REPORTS kind when this view is the
 * workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the reports window.
 */
public class ReportsWindowAction extends ScratchPadBase {

  public ReportsWindowAction(ProjectView view) {
    super(view, ViewType.REPORTS);
  }
}
