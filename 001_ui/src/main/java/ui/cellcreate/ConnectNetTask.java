package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.ahier.HierNet;
import ui.data.device.io.IoStandard;
import ui.data.device.pins.DeviceConstraint;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

/**
 * Background task that creates the output port. It cannot be cancelled and shows indeterminate
 * progress.
 */
class ConnectNetTask implements Task {
	final String portName;
	final HierNet net;
	final DeviceConstraint location;
	final IoStandard ioStandard;
	final ConnectNetToPortDialog dialog;

	ConnectNetTask(ConnectNetToPortDialog dialog, String portName, HierNet net,
			DeviceConstraint location, IoStandard ioStandard) {
		this.dialog = dialog;
		this.portName = portName;
		this.net = net;
		this.location = location;
		this.ioStandard = ioStandard;
	}

	@Override
	public String getName() {
		return "Connect Net to Output Port";
	}

	@Override
	public String getProgressText() {
		return "Punching out net...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void run() {
		// The design is read through the dialog when the task runs, not when the task is
		// constructed.
		TclCommands.createOutputPort(dialog.projectView.getDesign(), portName, net, location,
				ioStandard);
	}

	@Override
	public void onDone(int state) {
		// Routing is refreshed on the event dispatch thread for every done state, since state is
		// not examined.
		SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.projectView));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean shouldRefresh() {
		return false;
	}
}
