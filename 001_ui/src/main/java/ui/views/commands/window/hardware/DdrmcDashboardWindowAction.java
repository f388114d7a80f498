/*
 * Uses ScratchPadBase unchanged: running selects the DDRMC window kind in the workspace, but only
 * when this project view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the DDRMC dashboard window.
 */
public class DdrmcDashboardWindowAction extends ScratchPadBase {

  public DdrmcDashboardWindowAction(ProjectView view) {
    super(view, ViewType.DDRMC);
  }
}
