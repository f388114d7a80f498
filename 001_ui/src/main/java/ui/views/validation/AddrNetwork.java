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
 * Exchanges the ports placed on two groups of package pins: the port on the i-th source pin and the
 * port on the i-th destination pin change places (pins are separated by blanks). Pins past the
 * shorter list are left alone. The listeners update only the pins exchanged.
 */
public class AddrNetwork extends ConstraintJob {

	private final String[] srcPins;
	private final String[] dstPins;
	private boolean failed;

	public AddrNetwork(String srcPins, String dstPins, DesignData project, boolean background) {
		super(project, background);
		this.srcPins = split(srcPins);
		this.dstPins = split(dstPins);
	}

	private static String[] split(String pins) {
		// Input that StringUtils2.isValid rejects gives no pins; runs of blanks count as one
		// separator, so "A1  B2" gives two pins.
		return StringUtils2.isValid(pins) ? pins.trim().split("\\s+") : new String[0];
	}

	/** The listeners need only update the pins exchanged. */
	public boolean isIncremental() {
		return true;
	}

	/**
	 * The Tcl command that exchanges the ports on the two pins: both ports are looked up before
	 * either moves, so the second move still finds the port that was on the destination pin.
	 */
	static String swapCommand(String src, String dst) {
		return "set src_port [get_ports -of_objects [get_package_pins " + src + "]]; "
				+ "set dst_port [get_ports -of_objects [get_package_pins " + dst + "]]; "
				+ "if {[llength $src_port]} {set_property PACKAGE_PIN " + dst + " $src_port}; "
				+ "if {[llength $dst_port]} {set_property PACKAGE_PIN " + src + " $dst_port}";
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
		return "Exchanging ports of package pins...";
	}

	@Override
	public String getTitle() {
		return "Swap Package Pins";
	}

	@Override
	public boolean isIndeterminate() {
		// With one pair or none there are no steps of progress to show.
		return Math.min(srcPins.length, dstPins.length) <= 1;
	}

	@Override
	@SneakyThrows
	public void execute() {
		setCancelled(false);
		failed = false;
		// Extra pins on the longer list are ignored: 3 source and 2 destination pins make 2 swaps.
		int count = Math.min(srcPins.length, dstPins.length);
		if (count == 0) {
			return;
		}
		// The floorplan's design is made current before any command runs, so the pins are looked
		// up in it.
		SdcCommands.setCurrDesignFromFloorplan(project);

		TaskStatus status = TclConsole.getCurrentProgress();
		boolean oldMode = status.isBackgroundMode();
		// The loop runs in foreground mode; the caller's mode is put back after it.
		status.setBackgroundMode(false);
		status.setState(TaskStatus.RUNNING);
		for (int i = 0; i < count; i++) {
			if (status.getState() == TaskStatus.CANCELLED) {
				break;
			}
			// A pin paired with itself is skipped, and progress is not advanced for it.
			if (srcPins[i].equals(dstPins[i])) {
				continue;
			}
			String command = swapCommand(srcPins[i], dstPins[i]);
			status.setMessage("Applying \"" + command + "\"...");
			try {
				// A failed swap is noted and the remaining pairs still run; the job fails once, at
				// the end.
				checkCancelled(command);
				// the native status is 0 (TCL_OK) when the command succeeded
				if (SdcCommands.executeCommand(command) != 0) {
					failed = true;
				}
			} catch (CommandFailedException e) {
				failed = true;
			}
			// Progress is by pairs reached: the second of 4 pairs reports 50.
			status.setProgress(100 * (i + 1) / (double) count);
		}
		status.setBackgroundMode(oldMode);

		if (failed) {
			// One exception stands for all failures and is thrown only after the status mode is
			// restored.
			throw new CommandFailedException(null);
		}
	}
}
