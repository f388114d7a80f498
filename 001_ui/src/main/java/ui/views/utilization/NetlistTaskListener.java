/*
 * When netlist planning ends, runs the project summary command and switches the report view to its
 * "Netlist Estimation" tab, whatever the status.
 */
package ui.views.utilization;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.TaskListener;

class NetlistTaskListener implements TaskListener {
	final NetlistPlanningTask owner;

	NetlistTaskListener(NetlistPlanningTask _inst) {
		this.owner = _inst;
	}

	@Override
	public void taskEnded(int status) {
		ActionHandler handler = owner.owner.parentView.getProjectView().getHandler(CommandId.PROJECT_SUMMARY);
		// Both steps are skipped when the summary handler is missing or not available.
		if (handler != null && handler.isAvailable()) {
			handler.runWithHandling();
			owner.owner.tabs.setSelectedIndex(owner.owner.tabs.indexOfTab("Netlist Estimation"));
		}
	}
}
