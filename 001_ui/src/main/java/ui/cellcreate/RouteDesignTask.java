/*
 * Carries out the routing chosen in RouteDesignDialog. execute checks the dialog's radio buttons
 * in order and issues the matching Tcl route command on the design with the stored pin or net
 * list. It then marks itself finished and queues a routing view refresh on the Swing event thread.
 * If no button is selected, no command runs, but the task still finishes and refreshes.
 */
package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

class RouteDesignTask implements Task {
	final RouteDesignDialog dialog;

	RouteDesignTask(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getTitle() {
		return "Route Design";
	}

	@Override
	public String getMessage() {
		return getTitle() + "...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// The button group allows at most one selected button, so at most one branch runs.
		if (dialog.incrementalRadio.isSelected()) {
			TclCommands.routeDesign(dialog.projectView.getDesign());
		} else if (dialog.selectedPinRadio.isSelected()) {
			TclCommands.routePin(dialog.projectView.getDesign(), dialog.selectedPin);
		} else if (dialog.nonPowerNetsRadio.isSelected()) {
			// The two net cases differ only in their list and the final flag: false for non-power
			// nets, true for power nets.
			TclCommands.routeNets(dialog.projectView.getDesign(), dialog.nonPowerNets, false);
		} else if (dialog.powerNetsRadio.isSelected()) {
			TclCommands.routeNets(dialog.projectView.getDesign(), dialog.powerNets, true);
		}
		// Reached only if the route command returned normally.
		finished = true;
		onDone(0);
	}

	/** Called once the work is done, whatever its outcome. */
	public void onDone(int state) {
		SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.projectView));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	public boolean shouldRefresh() {
		return true;
	}

	private boolean finished;

	@Override
	public void setProgress(int progress) {
		// Progress is indeterminate.
	}

	@Override
	public boolean isFinished() {
		return finished;
	}
}
