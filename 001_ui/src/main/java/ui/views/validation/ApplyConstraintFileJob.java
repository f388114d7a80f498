/*
 * Runs a list of constraint commands one after another as SDC commands tied to one constraint
 * file, with progress on the shared console task status. A failure sets the failed flag and is
 * reported once, by throwing CommandFailedException after the loop. Cancellation ends the loop and
 * returns without throwing. A finally block restores the status's earlier background mode on every
 * way out of the loop.
 */
package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.data.common.AttrOwner;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

public class ApplyConstraintFileJob extends ConstraintJob {
	
	private ArrayList<String> commands = null;
	private boolean failed = false;
	private AttrOwner constraintFile;
	
  public ApplyConstraintFileJob(ArrayList<String> commands, AttrOwner file,
      DesignData project, boolean background) {
    super(project, background);
    this.commands = commands;
    constraintFile = file;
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
		return "Applying XDC constraints...";
	}

	@Override
	public String getTitle() {
		return CommandId.EXECUTE_XDC.getDisplayName(true);
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	@SneakyThrows
	public void execute() {

		 // An empty list returns before the status is changed, so no progress is shown.
		 if (commands.isEmpty())
			 return;
		 int cmdCnt = commands.size();
		 
		setCancelled(false);
		failed = false;
		
		SdcCommands.setCurrDesignFromFloorplan(project);

		TaskStatus status = TclConsole.getCurrentProgress();
		boolean oldMode = status.isBackgroundMode();
		status.setBackgroundMode(false);
		status.setState(TaskStatus.RUNNING);

		int cnt=1;
		try {
		for(String command: commands) {
			
			// stop once the task has been cancelled
			if (status.getState() == TaskStatus.CANCELLED) return;

			// don't execute if empty
			if (StringUtils2.isValid(command)) {
				status.setMessage("Applying \"" + command + "\"...");
				try {
					checkCancelled(command); //abort if cancelled
					// Empty strings go in the two text positions that XdcReapplyJob fills with an
					// option and a scope, and false goes last.
					SdcCommands.executeSdcCommand(command, constraintFile,
							  "", "", false);
				} catch (CommandFailedException e) {
					failed = true;
				}
			}
			// With 3 commands, progress goes 33.3, 66.7, 100; blank commands still advance the
			// count.
			status.setProgress(100*cnt++ / (double)cmdCnt);
		}
		} finally {
			status.setBackgroundMode(oldMode);
		}
		
		if (hasErrors()) {
			throw new CommandFailedException(null);
		}
	}

}
