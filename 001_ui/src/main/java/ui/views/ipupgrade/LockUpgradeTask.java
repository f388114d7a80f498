/*
 * Background task, started through TaskRunner by the upgrade action, that applies the opted-out
 * lock changes by calling back into the action.
 */
package ui.views.ipupgrade;

import ui.frmwork.BackgroundTask;

class LockUpgradeTask extends BackgroundTask
{
  final IpUpgradeAction parent;

  LockUpgradeTask( final IpUpgradeAction parent )
  {
    this.parent = parent;
  }

  @Override
  public String getTitle()
  {
    return "Lock Upgrade";
  }

  @Override
  public String getMessage()
  {
    return "Updating lock_upgrade property...";
  }

  @Override
  public void execute()
  {
    parent.lockOptedOutIps();
  }

}
