/*
 * View task whose refresh step reloads the whole violations panel through refreshAll; the column
 * name and view go to the base task.
 */
package ui.views.violations;

import ui.utils.swing.tasks.ViewTask;
import ui.views.ContentView;

class RefreshTask extends ViewTask {

	final ViolationsPanel panel;

	RefreshTask(ViolationsPanel panel, String colName, ContentView view) {
		super(colName, view);
		this.panel = panel;
	}

	@Override
	public void onRefresh() {
		panel.refreshAll();
	}
}
