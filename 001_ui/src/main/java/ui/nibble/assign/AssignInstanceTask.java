/*
 * Task that assigns a chosen set of ports to one signal through the owner's assigner. execute()
 * marks the owner busy and keeps the assigner's returned message. onFinished clears the busy flag,
 * refreshes the tree, and shows an error dialog only when that message is a valid string.
 */
package ui.nibble.assign;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.signal.Signal;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

class AssignInstanceTask extends BackgroundTask {
	private String errorMessage;
	private Signal signal;
	private ArrayList<ConstraintHolder> ports;
	final AssignmentController owner;

	public AssignInstanceTask(AssignmentController owner, Signal signal, ArrayList ports) {
		this.owner = owner;

		this.signal = signal;
		this.ports = ports;
	}

	@Override
	public String getTitle() {
		return "Assign Instance";
	}

	@Override
	public String getStatusText() {
		return "Assigning ports for instance...";
	}

	@Override
	public void execute() {
		owner.busy = true;
		// A valid message from assignPorts is treated as an error and reported in onFinished.
		errorMessage = owner.assigner.assignPorts(signal, ports);
	}

	@Override
	public void onFinished(int status) {
		owner.busy = false;
		owner.treePanel.refresh();
		if (StringUtils2.isValid(errorMessage)) CustomOptionPane.showTextDialog(owner, errorMessage, "Place Controller", JOptionPane.ERROR_MESSAGE);
	}
}
