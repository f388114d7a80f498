package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Refreshes the selected hardware targets: the target scans its chain of devices again.
 */
public class RefreshTargetAction extends HardwareObjectsAction {

  public RefreshTargetAction(ProjectView view) {
    // All selected targets are refreshed by one command; XVC targets are not included.
    super(view, "refresh_hw_target", "get_hw_targets", DataType.HW_TARGET);
  }

  @Override
  public String getActionName() {
    return "RefreshTarget";
  }
}
