/*
 * Acts when the waiver dialog's task ends. Only on DONE does it reload the violations panel and
 * then reapply the view's selection to the tree table.
 */
package ui.views.violations;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskListener;

class WaiverTaskListener implements TaskListener {

	final ViolationTreePanel treePanel;

	WaiverTaskListener(ViolationTreePanel treePanel) {
		this.treePanel = treePanel;
	}

	@Override
	public void taskEnded(int status) {
		if (status == TaskStatus.DONE) {
			treePanel.panel.refreshAll();
			treePanel.applySelection(treePanel.context.getSelection());
		}
	}
}
