/*
 * Runs one constraint command string against the project's design as a cancellable job, reporting
 * on the shared console task status. execute takes the status out of background mode while the
 * command runs and then restores the earlier mode. A command failure only sets the failed flag,
 * which hasErrors reports and which makes execute end by throwing CommandFailedException.
 */
package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

public class ApplyCommandJob extends ConstraintJob {
	
	private String command;
	private boolean failed = false;
	
	public ApplyCommandJob(String command, DesignData project, boolean background) {
		super(project, background);
		this.command = command;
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
		return false;
	}
	
	@Override
	public String getStatusMessage() {
		return "Applying \"" + command + "\"...";
	}

	@Override
	public String getTitle() {
		return CommandId.EXECUTE_XDC.getDisplayName(true);
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	@SneakyThrows
	public void execute() {

		setCancelled(false);
		// failed is reset so that a job object run again reports only the latest run.
		failed = false;
		
		// don't execute if empty
		if (StringUtils2.isValid(command)) {
			SdcCommands.setCurrDesignFromFloorplan(project);

			TaskStatus status = TclConsole.getCurrentProgress();
			// oldMode keeps the status's earlier background mode so it can be put back once the
			// command has run.
			boolean oldMode = status.isBackgroundMode();
			status.setBackgroundMode(false);
			status.setState(TaskStatus.RUNNING);
			status.setMessage("Applying \"" + command + "\"...");

			try {
				checkCancelled(command);
				SdcCommands.executeCommand(command);
			} catch (CommandFailedException e) {
				failed = true;
			}
			status.setBackgroundMode(oldMode); 
		}
		
		// SneakyThrows lets the checked CommandFailedException leave execute without a throws
		// clause.
		if (hasErrors()) {
			throw new CommandFailedException(null);
		}
	}

}
