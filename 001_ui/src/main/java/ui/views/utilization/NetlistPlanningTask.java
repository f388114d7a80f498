/*
 * Gadget task that hands the open project's design and the netlist-planning stage to a new
 * TaskRunner, with a NetlistTaskListener attached.
 */
package ui.views.utilization;

import ui.views.ProjectView;
import ui.views.gadgetpane.GadgetTask;
import ui.views.workspace.DesignStage;
import ui.boards.widgets.TaskRunner;

class NetlistPlanningTask implements GadgetTask {
	final UtilizationReportView owner;

	NetlistPlanningTask(UtilizationReportView _inst) {
		this.owner = _inst;
	}

	@Override
	public void run() {
		new TaskRunner(owner.parentView.getProjectView().getDesign(), DesignStage.NETLIST_PLANNING, new NetlistTaskListener(this));
	}
}
