/*
 * Background task, started by upgradeAndRegenerate, that upgrades all IPs returned by get_ips by
 * evaluating one upgrade_ip command in the Tcl console.
 */
package ui.views.commands;

import ui.TclConsole;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class UpgradeIpTask extends BackgroundTask {

  UpgradeIpTask(ProjectView view) {
    super(view);
  }

  @Override
  public String getTitle() {
    return "Upgrade IP";
  }

  @Override
  public String getMessage() {
    return "Upgrading IPs...";
  }

  @Override
  public void execute() {
    String cmds = "upgrade_ip [get_ips]";
    TclConsole.getInstance().evalTclCommand(cmds);
  }

  @Override
  public boolean isFinished() {
    return true;
  }
}
