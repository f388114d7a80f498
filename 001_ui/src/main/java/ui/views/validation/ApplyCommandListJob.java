/*
 * Runs a list of constraint commands one after another against the project's design, reporting a
 * percentage on the shared console task status. The longer constructor adds an optional title and
 * status message, and each falls back to a default when it is null or empty. A failing command
 * does not stop the loop: it sets the failed flag, and once all commands have run, execute throws
 * CommandFailedException. The background flag decides whether commands run with or without echo.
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

public class ApplyCommandListJob extends ConstraintJob {
	
	private ArrayList<String> commands = null;
	private boolean failed = false;
	private String title = null;
	String statusMessage = null;
	
    public ApplyCommandListJob(String title, String message, ArrayList<String> commands, DesignData project, boolean background) {
		this(commands, project, background);
		this.title = title;
		// A message gets a trailing "..." unless it already ends with one, so "Loading" becomes
		// "Loading..." and "Loading..." stays as it is.
		if (message!=null)
        	this.statusMessage = (message.endsWith("...")?message:message + "...");
	}

    public ApplyCommandListJob(ArrayList<String> commands, DesignData project, boolean background) {
      super(project, background);
      this.commands = commands;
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
		  if ( (statusMessage != null) && (!statusMessage.isEmpty())
				  ) {
			  return statusMessage;
		  }
		  return "Applying XDC constraints...";
	  }

	@Override
	public String getTitle() {
		if ( (title != null) && (!title.isEmpty())
				) {
			return title;
		}
		return CommandId.EXECUTE_XDC.getDisplayName(true);
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	@SneakyThrows
	public void execute() {

		 // An empty list returns before the status is touched, so nothing is shown as running and
		 // no error is thrown.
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
		for(String command: commands) {
			
			// stop once the task has been cancelled
			if (status.getState() == TaskStatus.CANCELLED) {
				status.setBackgroundMode(oldMode);
				return;
			}

			// don't execute if empty
			if (StringUtils2.isValid(command)) {
				status.setMessage("Applying \"" + command + "\"...");
				try {
					checkCancelled(command); //abort if cancelled
					// Jobs created with background true run through executeCommand, and all others
					// through executeCommandWithoutEcho.
					if ( background ) {
						SdcCommands.executeCommand(command);	
					} else {
						SdcCommands.executeCommandWithoutEcho(command);
					}
				} catch (CommandFailedException e) {
					failed = true;
				}
			}
			// Progress counts every entry, blank ones included: with 4 commands, cnt goes 1 to 4
			// and progress goes 25, 50, 75, 100.
			status.setProgress(100*cnt++ / (double)cmdCnt);
		}
		status.setBackgroundMode(oldMode);
		
		if (hasErrors()) {
			throw new CommandFailedException(null);
		}
	}

}
