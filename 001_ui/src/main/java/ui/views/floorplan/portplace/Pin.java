package ui.views.floorplan.portplace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions.PortCommands;
import ui.data.device.partition.PartitionPin;
import ui.data.hd.PlacementRules;
import ui.data.signal.PortSignal;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

/**
 * The port chooser of a drop of blocked ports on a partition pin: of the dragged ports, those that
 * the placement rules allow on the pin are offered, the user picks the one to place (with a single
 * one there is nothing to ask), and it is placed on the pin. The placer is reset afterwards, as a
 * drop always ends the placing.
 */
class Pin implements Task {

	final PortPlacer placer;
	final PartitionPin pin;
	private boolean finished;

	Pin(PortPlacer placer, PartitionPin pin) {
		this.placer = placer;
		this.pin = pin;
	}

	@Override
	public boolean isAvailable() {
		return pin != null && placer.selectedSignals != null && !placer.selectedSignals.isEmpty();
	}

	@Override
	public String getTitle() {
		return "Place Port";
	}

	@Override
	public String getMessage() {
		return "Placing the port on partition pin " + pin + "...";
	}

	@Override
	public void setProgress(int progress) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void execute() throws CommandFailedException {
		try {
			List<PortSignal> candidates = new ArrayList<PortSignal>();
			PlacementRules rules = placer.design.getPlacementRules();
			for (PortSignal signal : placer.selectedSignals) {
				// Each port is checked alone against the pin, so a port is offered when it may sit
				// there by itself.
				if (rules.findViolation(new ArrayList<PortSignal>(Collections.singletonList(signal)), pin) == null) {
					candidates.add(signal);
				}
			}
			// With no candidate nothing is placed, and no message is shown.
			PortSignal chosen = choose(candidates);
			if (chosen != null) {
				PortCommands.placePorts(placer.design, chosen, pin);
			}
		}
		finally {
			// In finally, so the task ends and the placer is reset even when the check or the
			// placement throws. The reset runs later, on the event thread.
			finished = true;
			SwingUtilities.invokeLater(placer::reset);
		}
	}

	/** The port to place: the only candidate, or the one the user picks; null when none. */
	private PortSignal choose(final List<PortSignal> candidates) {
		// Zero or one candidate: no dialog is shown.
		if (candidates.size() <= 1) {
			return candidates.isEmpty() ? null : candidates.get(0);
		}
		final Object[] choice = new Object[1];
		Runnable ask = () -> choice[0] = JOptionPane.showInputDialog(placer.editor.getDialogParent(),
				"Port to place on " + pin + ":", "Place Port", JOptionPane.QUESTION_MESSAGE, null,
				candidates.toArray(), candidates.get(0));
		try {
			// The dialog must run on the event thread. From another thread, invokeAndWait blocks
			// until the user answers.
			if (SwingUtilities.isEventDispatchThread()) {
				ask.run();
			} else {
				SwingUtilities.invokeAndWait(ask);
			}
		}
		catch (Exception e) {
			// An interrupted wait or an error of the dialog places nothing.
			AppEnvironment.logError(e);
			return null;
		}
		// Null when the user cancels the dialog.
		return (PortSignal) choice[0];
	}
}
