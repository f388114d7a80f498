package ui.views.commands.window;

import ui.views.PartitionConfigurationsView;
import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the partition configurations window: the window is made the first time it is asked for,
 * and docked in the project's window.
 */
public class PartitionConfigurationsWindowAction extends ScratchPadBase {

  public PartitionConfigurationsWindowAction(ProjectView view) {
    super(view, ViewType.PARTITION_CONFIGURATIONS);
  }

  @Override
  protected void run() {
    // The window is made and docked only once, so super.run has a docked view to select; later
    // runs only select it.
    if (view.getView(ViewType.PARTITION_CONFIGURATIONS) == null && view.getWorkspace() != null) {
      view.addView(ViewType.PARTITION_CONFIGURATIONS, new PartitionConfigurationsView(view));
      view.getWorkspace().getViewManager().dockViews(view);
    }
    super.run();
  }
}
