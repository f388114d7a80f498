package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the memory interface (MIG) dashboard window.
 */
public class MigDashboardWindowAction extends ScratchPadBase {

  public MigDashboardWindowAction(ProjectView view) {
    // The command id comes from MIG_DASHBOARD's name, with spaces removed.
    super(view, ViewType.MIG_DASHBOARD);
  }
}
