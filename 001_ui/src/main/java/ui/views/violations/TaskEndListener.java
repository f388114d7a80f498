/*
 * Runs when the waiver dialog's task ends. Only a DONE status makes the controller refresh its
 * waivers and the panel reselect rows from the view's current selection.
 */
package ui.views.violations;

import ui.frmwork.TaskListener;
import ui.data.common.TaskStatus;

class TaskEndListener implements TaskListener {

	final ViolationFlatTablePanel panel;

	TaskEndListener(ViolationFlatTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public void taskEnded(int status) {

		if (status == TaskStatus.DONE) {
			panel.controller.refreshWaivers();
			panel.updateSelection(panel.projectView.getSelection());
		}
	}
}
