/*
 * A Runnable that starts the UPGRADE_IP command, first handing the IpUpgradeAction the IPs to
 * upgrade and the rows to pass as lockable IPs.
 */
package ui.views.ipstatus;

import java.util.ArrayList;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ipupgrade.IpUpgradeAction;

class UpgradeRefreshTask implements Runnable {
	final ArrayList upgradeIps;
	final ArrayList upgradeRows;
	final IpStatusPanel panel;

	UpgradeRefreshTask(IpStatusPanel panel , ArrayList upgradeIps, ArrayList upgradeRows) {
		this.panel = panel;
		this.upgradeIps = upgradeIps;
		this.upgradeRows = upgradeRows;
	}
	@Override
	public void run() {
		// Nothing runs when both lists are empty, or when the registered handler is missing or is
		// not an IpUpgradeAction.
		if (upgradeIps.size() > 0 || upgradeRows.size() > 0) {
			ActionHandler handler = panel.actionSource.getAction(CommandId.UPGRADE_IP);
			if (handler != null && handler instanceof IpUpgradeAction) {
				((IpUpgradeAction) handler).setSelectedIps(upgradeIps);
				((IpUpgradeAction) handler).setLockableIps(upgradeRows);
				handler.execute();
			}
		}
	}
}
