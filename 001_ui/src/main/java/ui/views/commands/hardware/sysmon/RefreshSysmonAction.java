/*
 * Reads the sensors of the selected system monitors again with refresh_hw_sysmon, addressing them
 * through get_hw_sysmons; the inherited action builds the whole command.
 */
package ui.views.commands.hardware.sysmon;

import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Reads the sensors of the selected system monitors again.
 */
public class RefreshSysmonAction extends HardwareObjectsAction {

  public RefreshSysmonAction(ProjectView view) {
    super(view, "refresh_hw_sysmon", "get_hw_sysmons", DataType.HW_SYSMON);
  }

  @Override
  public String getActionName() {
    return "RefreshSysmon";
  }
}
