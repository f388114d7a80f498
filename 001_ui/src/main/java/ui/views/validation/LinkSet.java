package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.prefs.DesignData;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

/**
 * Applies a set of linked constraints, made together in an editor, one after the other. A
 * constraint that fails is recorded and the others still run; the job fails at the end when one
 * did. The queue treats it as interactive: the user waits on it.
 */
public class LinkSet extends ConstraintJob {

	private final ArrayList<Constraint> commands;
	private final ArrayList<Constraint> failedCommands = new ArrayList<Constraint>();

	public LinkSet(ArrayList<Constraint> commands, DesignData project, boolean background) {
		super(project, background);
		// A null list is taken as empty, so execute returns at once.
		this.commands = commands != null ? commands : new ArrayList<Constraint>();
	}

	@Override
	public ArrayList<Constraint> getFailedCommands() {
		return failedCommands;
	}

	@Override
	public boolean hasErrors() {
		return !failedCommands.isEmpty();
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	@Override
	public String getStatusMessage() {
		return "Applying linked constraints...";
	}

	@Override
	public String getTitle() {
		return CommandId.EXECUTE_XDC.getDisplayName(true);
	}

	@Override
	public boolean isIndeterminate() {
		return commands.size() <= 1;
	}

	@Override
	@SneakyThrows
	public void execute() {
		setCancelled(false);
		// Failures from an earlier run are cleared so a rerun reports only its own.
		failedCommands.clear();
		if (commands.isEmpty()) {
			return;
		}
		SdcCommands.setCurrDesignFromFloorplan(project);

		TaskStatus status = TclConsole.getCurrentProgress();
		boolean oldMode = status.isBackgroundMode();
		status.setBackgroundMode(false);
		status.setState(TaskStatus.RUNNING);

		int done = 0;
		for (Constraint constraint : commands) {
			if (status.getState() == TaskStatus.CANCELLED) {
				break;
			}
			// A null constraint or an invalid command string is skipped but still counts toward
			// progress.
			String command = constraint == null ? null : constraint.getCmdStr();
			if (StringUtils2.isValid(command)) {
				status.setMessage("Applying \"" + command + "\"...");
				try {
					checkCancelled(command);
					// the native status is 0 (TCL_OK) when the command succeeded
					if (SdcCommands.executeCommand(command) != 0) {
						// The constraint itself is recorded, not its command string, so callers
						// get back the objects that failed.
						failedCommands.add(constraint);
					}
				} catch (CommandFailedException e) {
					failedCommands.add(constraint);
				}
			}
			// Progress counts every constraint, run or skipped: 3 of 4 done reports 75.
			status.setProgress(100 * ++done / (double) commands.size());
		}
		status.setBackgroundMode(oldMode);

		if (hasErrors()) {
			// Thrown after the status mode is restored; getFailedCommands then lists what failed.
			throw new CommandFailedException(null);
		}
	}
}
