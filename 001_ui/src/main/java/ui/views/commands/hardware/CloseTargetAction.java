/*
 * A hardware object command whose inherited run closes every selected target, ordinary or XVC, in
 * one close_hw_target call.
 */
package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Closes the selected hardware targets.
 */
public class CloseTargetAction extends HardwareObjectsAction {

  public CloseTargetAction(ProjectView view) {
    super(view, "close_hw_target", "get_hw_targets", DataType.HW_TARGET, DataType.HW_TARGET_XVC);
  }

  @Override
  public String getActionName() {
    return "CloseTarget";
  }
}
