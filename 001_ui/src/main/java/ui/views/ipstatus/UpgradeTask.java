package ui.views.ipstatus;

import ui.frmwork.BackgroundTask;

/**
 * Runs the upgrade of the IPs chosen in the IP status table, through the Upgrade IP command (whose
 * events refresh the table).
 */
class UpgradeTask extends BackgroundTask {

  final IpStatusPanel panel;
  private final Runnable upgrade;

  UpgradeTask(IpStatusPanel panel, Runnable upgrade) {
    // The task's name is "Upgrade IP"; its title shows "Upgrade Selected".
    super("Upgrade IP");
    this.panel = panel;
    this.upgrade = upgrade;
  }

  @Override
  public String getTitle() {
    return "Upgrade Selected";
  }

  @Override
  public String getMessage() {
    return "Upgrading the selected IP...";
  }

  @Override
  public void execute() {
    // A null upgrade makes the task do nothing.
    if (upgrade != null) {
      upgrade.run();
    }
  }

  public IpStatusPanel getPanel() {
    return panel;
  }
}
