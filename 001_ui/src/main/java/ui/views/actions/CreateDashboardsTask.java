/*
 * Background task that loads all pairs of a dashboard name and a collection of names, and creates
 * each dashboard on the UI thread through CreateDashboardRunnable. After each one it advances the
 * job's progress. invokeAndWait blocks until each runnable finishes, so the first dashboard stored
 * in the shared slot can be read once the loop ends, and that dashboard is then activated.
 */
package ui.views.actions;

import java.util.Collection;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.frmwork.BackgroundTask;

public class CreateDashboardsTask extends BackgroundTask {
	final Bus owner;	// outer instance
	
	protected CreateDashboardsTask(Bus owner) {
		this.owner = owner;
	}
	
	@Override
	public String getTitle() {
		return CommandId.DEFAULT_HARDWARE_DASHBOARDS.getLabel(false);
	}

	@Override
	public String getMessage() {
		return "Creating dashboards...";
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return true;
	}
	
	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void execute() {
		Collection<Pair<String, Collection<String>>> items = DashboardInfo.loadAll(null);
		final int total = items.size();
		final DashboardInfo[] primary = {null};
		int count = 0;
		owner.taskRunner.getJob().setFraction(0.0);
		
		for (Pair<String, Collection<String>> item : items) {
			SwingUtils.invokeAndWait(new CreateDashboardRunnable(this, item, primary));
			// Integer percent of items done: with 3 items the values are 33, 66, then 100. An
			// empty collection skips the loop, so the division never sees zero.
			owner.taskRunner.getJob().setFraction(100 * (++count) / total);
		}
		
		if (primary[0] != null) {
			owner.view.getFlowNavigator().activateView(primary[0]);
		}
		
		TclConsole.getCurrentProgress().setState(TaskStatus.DONE);
		owner.taskRunner = null;
	}
	
	@Override
	public void setProgress(int progress) {
		if (progress == TaskStatus.DONE) {
			// Dashboards are refreshed before the status is passed on to the base class.
			DashboardInfo.refreshDashboards(owner.view);
		}
		
		super.setProgress(progress);
	}
	
}
