/*
 * Asks the user for a dashboard name and a set of debug core names, then creates and opens that
 * dashboard. The matching cores from the debug layout are added to it later on the event thread.
 */
package ui.views.actions;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.boards.programming.dashboard.NewDashboardDialog;
import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.AutoRetriggerRegistry;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.labutil.dashboard.cores.DebugCoreItem;
import ui.views.tabs.ViewManager;

public class NewHardwareDashboardAction extends ViewAction {
	
	public NewHardwareDashboardAction(ProjectView view) {
		super(view);
	}
	
	@Override
	public boolean canRunSelf() {
		// Runnable only for an open view whose project is not closing and whose auto-retrigger
		// registry is non-null and non-empty.
		if (view == null || project == null || project.isClosing()) {
			return false;
		}
		
		AutoRetriggerRegistry registry = view.getHardwareView();
		return (isAvailable() &&
				(registry != null) &&
				(!registry.isEmpty()));
	}
	
	@Override
	public boolean isAvailable() {
		return view.isOpen();
	}
	
	@Override
	public synchronized void run() {
		NewDashboardDialog dialog = new NewDashboardDialog(view);
		dialog.showDialog();
		if (dialog.isOK()) {
			DashboardInfo info = view.getViewManager().createDashboard(dialog.getDashboardName(), dialog.getSelectedNames());
			
			// Find cores to add, and add them on the UI thread
			final Map<String, DebugCoreItem> cores = new HashMap<>();
			for (String coreName : dialog.getSelectedNames()) {
				// Requires the view to be a HardwareDebugView. Names not found in the layout are
				// skipped, and duplicate names collapse into one map entry.
				DebugCoreItem core = ((HardwareDebugView) view).getDebugLayout().findItem(coreName);
				if (core != null) {
					cores.put(coreName, core);
				}
			}
			
			if (cores.size() > 0) {
				SwingUtilities.invokeLater(() -> {
					for (Map.Entry<String, DebugCoreItem> entry : cores.entrySet()) {
						int slash = entry.getKey().indexOf('/');
						// The target name lies between the first and the last slash: for a/b/c,
						// slash is 1 and lastIndexOf is 3, giving b. A key therefore needs two
						// slashes.
						String targetName = entry.getKey().substring(slash + 1, entry.getKey().lastIndexOf('/'));
						info.addCore(entry.getValue(), targetName);
					}
				});
			}
			
			info.open();
			DashboardInfo.refreshDashboards(view);
		}
	}

	@Override
	public String getHandlerName() {
		return "NewHardwareDashboard";
	}
	
}
