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
 * Places ports on package pins. With a package pin and the location constraint that places a port
 * on it (the command made by the I/O planning views), that one command runs and the listeners
 * update only that pin ("incremental"). Without them the job runs nothing and the listeners
 * reload every pin placement.
 */
public class PackagePinJob extends ConstraintJob {

	private final String packagePin;
	private final String locationConstraint;
	private boolean failed;

	public PackagePinJob(String packagePin, String locationConstraint, DesignData project, boolean background) {
		super(project, background);
		this.packagePin = packagePin;
		this.locationConstraint = locationConstraint;
	}

	public String getPackagePin() {
		return packagePin;
	}

	/** Whether the job places one pin, so that only that pin needs updating. */
	public boolean isIncremental() {
		return StringUtils2.isValid(packagePin) && StringUtils2.isValid(locationConstraint);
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
		return isIncremental() ? "Placing package pin " + packagePin + "..." : "Updating package pins...";
	}

	@Override
	public String getTitle() {
		return "Place Package Pin";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	@SneakyThrows
	public void execute() {
		setCancelled(false);
		failed = false;
		// Without both a pin and a constraint nothing runs and the job still ends without error,
		// so listeners that see it isn't incremental reload every pin placement.
		if (!isIncremental()) {
			return;
		}
		SdcCommands.setCurrDesignFromFloorplan(project);

		TaskStatus status = TclConsole.getCurrentProgress();
		// Background mode is switched off while the command runs and put back afterwards; both the
		// failed status and a caught CommandFailedException fall through to the restore before the
		// throw.
		boolean oldMode = status.isBackgroundMode();
		status.setBackgroundMode(false);
		status.setState(TaskStatus.RUNNING);
		status.setMessage(getStatusMessage());
		try {
			checkCancelled(locationConstraint);
			// the native status is 0 (TCL_OK) when the command succeeded
			failed = SdcCommands.executeCommand(locationConstraint) != 0;
		} catch (CommandFailedException e) {
			failed = true;
		}
		status.setBackgroundMode(oldMode);

		if (failed) {
			// SneakyThrows lets this checked exception leave execute undeclared; hasErrors stays
			// true after it.
			throw new CommandFailedException(null);
		}
	}
}
