/*
 * Runs the punch-out for the connect-net dialog as a framework task. execute issues the Tcl
 * command that creates an output port for the given net, location and I/O standard. It then marks
 * the task finished and queues a routing view refresh on the Swing event thread. Progress is
 * indeterminate, so setProgress ignores its argument.
 */
package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.ahier.HierNet;
import ui.data.device.io.IoStandard;
import ui.data.device.pins.DeviceConstraint;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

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
	public String getTitle() {
		return "Connect Net to Output Port";
	}

	@Override
	public String getMessage() {
		return "Punching out net...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		TclCommands.createOutputPort(dialog.projectView.getDesign(), portName, net, location,
				ioStandard);
		// finished is set only if createOutputPort returns normally, and before onDone, so
		// isFinished already reports true when the refresh is queued.
		finished = true;
		onDone(0);
	}

	/** Called once the work is done, whatever its outcome. */
	public void onDone(int state) {
		// invokeLater runs the view update on the event dispatch thread, whichever thread calls
		// onDone.
		SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.projectView));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	public boolean shouldRefresh() {
		return false;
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
