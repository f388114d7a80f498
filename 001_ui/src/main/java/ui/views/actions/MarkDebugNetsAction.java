/*
 * Marks debug nets for the project in a background MarkDebugNetsTask; the action is available when
 * the view is ready and has nets to mark.
 */
package ui.views.actions;

import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;

public class MarkDebugNetsAction extends ValueCache {
	
	public MarkDebugNetsAction(ProjectView v) {
		super(v, null);
	}
	
	@Override
	public boolean isAvailable() {
		return isViewReady() && hasNetsToMark();
	}

	@Override
	public boolean canRunSelf() {
		return canMarkNets();
	}
	
	@Override
	public void run() {
		// The ready-for-debug check is not reached when the read-only check fails.
		if (!view.checkReadOnlyProject() || !view.checkReadyForDebug()) {
			return;
		}
		
		MarkDebugNetsTask loader = new MarkDebugNetsTask(this);
		TaskRunner runner = new TaskRunner(view.getOwnerWindow(), loader);
		runner.startTask();
	}
	
	@Override
	public String getHandlerName() {
		return "MarkDebug";
	}
		
}
