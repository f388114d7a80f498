/*
 * Gadget task that runs the project summary command and then shows the report tab whose title was
 * given at construction.
 */
package ui.views.utilization;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.gadgetpane.GadgetTask;

class SelectTabTask implements GadgetTask {
	final UtilizationReportView owner;
	final String type;

	SelectTabTask(UtilizationReportView _inst, String _type) {
		this.owner = _inst;
		this.type = _type;
	}

	@Override
	public void run() {
		ActionHandler handler = owner.parentView.getProjectView().getHandler(CommandId.PROJECT_SUMMARY);
		// Nothing happens, not even the tab switch, when the handler is missing or not available.
		if (handler != null && handler.isAvailable()) {
			handler.runWithHandling();
			owner.tabs.setSelectedIndex(owner.tabs.indexOfTab(type));
		}
	}
}
