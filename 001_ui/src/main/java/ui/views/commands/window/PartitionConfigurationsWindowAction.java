package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the partition configurations window.
 */
public class PartitionConfigurationsWindowAction extends ScratchPadBase {

  public PartitionConfigurationsWindowAction(ProjectView view) {
    super(view, ViewType.PARTITION_CONFIGURATIONS);
  }
}
