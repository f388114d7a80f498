package ui.views.ipupgrade;

import java.util.ArrayList;
import java.util.List;

import ui.actions.DesignActions;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;
import ui.project.Project2;

/**
 * Upgrades the chosen IPs of the project to a version ("latest" for the newest one), toggles the
 * upgrade lock of the chosen instances and, when asked, converts the upgraded IPs to core
 * containers. The messages of an IP that fails go to the action's errors, which it reports when
 * the task ends.
 */
public class UpgradeTask extends BackgroundTask {

  final IpUpgradeAction parent;
  private final List<BlockDesign> ips;
  private final List<CoreInstance> locks;
  private final String version;
  private final boolean convert;
  private boolean failed;

  public UpgradeTask(IpUpgradeAction parent, List<BlockDesign> ips, List<CoreInstance> locks, String version,
      boolean convert) {
    super("Upgrade IP");
    this.parent = parent;
    // The lists are copied, so later changes by the caller do not affect the run. Null lists
    // become empty.
    this.ips = (ips != null) ? new ArrayList<BlockDesign>(ips) : new ArrayList<BlockDesign>();
    this.locks = (locks != null) ? new ArrayList<CoreInstance>(locks) : new ArrayList<CoreInstance>();
    // A null or empty version means "latest".
    this.version = (version != null && !version.isEmpty()) ? version : "latest";
    this.convert = convert;
  }

  @Override
  public String getTitle() {
    return "Upgrade IP";
  }

  @Override
  public String getMessage() {
    return "Upgrading IP...";
  }

  @Override
  public void execute() {
    Project2 project = parent.project;
    failed = false;
    for (BlockDesign ip : ips) {
      // A cancel is seen only between IPs. It also skips the lock toggles and the conversion that
      // follow.
      if (isCancelled()) {
        return;
      }
      StringList messages = new StringList();
      boolean ok = DesignActions.upgradeIp(project, ip.getConstraintSet(), ip.getName(), version, messages);
      // A failed IP does not stop the loop; the remaining IPs are still upgraded.
      if (!ok) {
        failed = true;
        for (String message : messages) {
          parent.errors.pushBack(message);
        }
      }
    }
    for (CoreInstance instance : locks) {
      // This toggles the lock: each listed instance gets the opposite of its current lock state.
      DesignActions.setIpLockedByUser(project, instance.getInstanceName(), !instance.isUpgradeLocked());
    }
    // The conversion covers every chosen IP, including any whose upgrade failed.
    if (convert && !ips.isEmpty()) {
      DesignActions.convertCoreContainers(project, ips);
    }
  }

  @Override
  public void onFinished(int status) {
    super.onFinished(status);
    // Any failed IP reports FAILED, even when the task itself ended DONE.
    int result = failed ? TaskStatus.FAILED : status;
    parent.reportFailure(result, "Upgrade IP");
    // The completion notice shows only after a full success with at least one IP.
    if (result == TaskStatus.DONE && !ips.isEmpty()) {
      IpUpgradeAction.showUpgradeCompleted(parent.view, new ArrayList<BlockDesign>(ips));
    }
  }
}
