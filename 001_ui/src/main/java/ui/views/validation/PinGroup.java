package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.prefs.DesignData;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

/**
 * Moves the ports placed on a group of package pins to another group: the port on the i-th source
 * pin goes to the i-th destination pin (pins are separated by blanks). Pins past the shorter list
 * are left alone. The listeners update only the pins moved.
 */
public class PinGroup extends ConstraintJob {

	private final String[] srcPins;
	private final String[] dstPins;
	private boolean failed;

	public PinGroup(String srcPins, String dstPins, DesignData project, boolean background) {
		super(project, background);
		this.srcPins = split(srcPins);
		this.dstPins = split(dstPins);
	}

	private static String[] split(String pins) {
		// Null or blank input gives no pins, so execute does nothing. The trim keeps leading
		// blanks from giving an empty first pin.
		return StringUtils2.isValid(pins) ? pins.trim().split("\\s+") : new String[0];
	}

	/** The listeners need only update the pins of the group. */
	public boolean isIncremental() {
		return true;
	}

	/** The Tcl command that moves the ports held in the Tcl variable to the destination pin. */
	static String moveCommand(String portVar, String dst) {
		return "set_property PACKAGE_PIN " + dst + " $" + portVar;
	}

	@Override
	public ArrayList<Constraint> getFailedCommands() {
		return null;
	}

	@Override
	public boolean hasErrors() {
		return failed;
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	@Override
	public String getStatusMessage() {
		return "Moving ports to package pins...";
	}

	@Override
	public String getTitle() {
		return "Move Package Pins";
	}

	@Override
	public boolean isIndeterminate() {
		// A single move or none has no progress worth a bar.
		return Math.min(srcPins.length, dstPins.length) <= 1;
	}

	@Override
	@SneakyThrows
	public void execute() {
		setCancelled(false);
		failed = false;
		int count = Math.min(srcPins.length, dstPins.length);
		if (count == 0) {
			return;
		}
		SdcCommands.setCurrDesignFromFloorplan(project);
		// resolve every source port before any is moved, so overlapping groups move each port once
		for (int i = 0; i < count; i++) {
			// A pin mapped onto itself is skipped in both loops, so it gets no variable and no
			// move.
			if (srcPins[i].equals(dstPins[i])) {
				continue;
			}
			try {
				if (SdcCommands.executeCommand("set " + portVar(i) + " [get_ports -of_objects [get_package_pins "
						+ srcPins[i] + "]]") != 0) {
					failed = true;
				}
			} catch (CommandFailedException e) {
				failed = true;
			}
		}

		TaskStatus status = TclConsole.getCurrentProgress();
		boolean oldMode = status.isBackgroundMode();
		// Background mode is off during the moves and restored after them.
		status.setBackgroundMode(false);
		status.setState(TaskStatus.RUNNING);
		for (int i = 0; i < count; i++) {
			// Cancelling stops before the next move, and the moves already made stay.
			if (status.getState() == TaskStatus.CANCELLED) {
				break;
			}
			if (srcPins[i].equals(dstPins[i])) {
				continue;
			}
			String command = moveCommand(portVar(i), dstPins[i]);
			status.setMessage("Applying \"" + command + "\"...");
			try {
				checkCancelled(command);
				// the native status is 0 (TCL_OK) when the command succeeded
				if (SdcCommands.executeCommand(command) != 0) {
					failed = true;
				}
			} catch (CommandFailedException e) {
				failed = true;
			}
			// For example, the second of four moves gives 100 * 2 / 4 = 50.
			status.setProgress(100 * (i + 1) / (double) count);
		}
		status.setBackgroundMode(oldMode);

		if (failed) {
			// Every move is tried before a failure is reported.
			throw new CommandFailedException(null);
		}
	}

	/** The Tcl variable holding the ports found on the i-th source pin. */
	private static String portVar(int i) {
		// There is one global variable per index, so every source port is still held when the
		// moves begin.
		return "::pinGroupPort" + i;
	}
}
