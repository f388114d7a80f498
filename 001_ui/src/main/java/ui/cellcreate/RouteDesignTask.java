package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

/**
 * Runs the routing mode chosen in the dialog, then refreshes routing on the event dispatch thread.
 */
class RouteDesignTask implements Task {
	final RouteDesignDialog dialog;

	RouteDesignTask(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getName() {
		return "Route Design";
	}

	@Override
	public String getProgressText() {
		return getName() + "...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void run() {
		// The button group allows at most one selection. If none is selected, nothing is routed.
		if (dialog.incrementalRadio.isSelected()) {
			TclCommands.routeDesign(dialog.projectView.getDesign());
		} else if (dialog.selectedPinRadio.isSelected()) {
			TclCommands.routePin(dialog.projectView.getDesign(), dialog.selectedPin);
		} else if (dialog.nonPowerNetsRadio.isSelected()) {
			// The final flag is false for non-power nets and true for power nets.
			TclCommands.routeNets(dialog.projectView.getDesign(), dialog.nonPowerNets, false);
		} else if (dialog.powerNetsRadio.isSelected()) {
			TclCommands.routeNets(dialog.projectView.getDesign(), dialog.powerNets, true);
		}
	}

	@Override
	public void onDone(int state) {
		SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.projectView));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean shouldRefresh() {
		return true;
	}
}
