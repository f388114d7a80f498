/*
 * Creates and opens one dashboard from a name and its collection of names, then stores it in a
 * shared one-slot array if that slot is still empty.
 */
package ui.views.actions;

import java.util.Collection;

import ui.utils.collections.tuples.Pair;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

class CreateDashboardRunnable implements Runnable {
	final CreateDashboardsTask task;
	final Pair<String, Collection<String>> item;
	final DashboardInfo[] firstDashboard;
	
	CreateDashboardRunnable(CreateDashboardsTask task, Pair<String, Collection<String>> item, DashboardInfo[] firstDashboard) {
		this.task = task;
		this.item = item;
		this.firstDashboard = firstDashboard;
	}
	
	@Override
	public void run() {
		ViewManager viewManager = task.owner.view.getViewManager();
		DashboardInfo dashboard = viewManager.createDashboard(item.getFirst(), item.getSecond());
		
		// Only the first dashboard created in a batch is kept here; later runs leave the slot
		// alone.
		if (firstDashboard[0] == null) {
			firstDashboard[0] = dashboard;
		}
		
		dashboard.open();
	}
	
}
