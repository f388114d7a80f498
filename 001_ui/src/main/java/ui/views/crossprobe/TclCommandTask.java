/*
 * Task that runs one Tcl command through the shared TclConsole instance; CrossProbe.runTclCommand
 * starts it through a TaskRunner.
 */
package ui.views.crossprobe;

import ui.TclConsole;
import ui.frmwork.Task;

class TclCommandTask implements Task {

	final String command;

	TclCommandTask( String cmd ) {
		command = cmd;
	}

	@Override
	public String getTitle() {
		return "Execute Tcl Command";
	}

	@Override
	public String getMessage() {
		return "Executing '" + command + "'";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		TclConsole console = TclConsole.getInstance();
		console.runCommand( command );
	}

	@Override
	public void setProgress( int percent ) { }

	/**
	 * Progress is reported as indeterminate and setProgress ignores percentages.
	 */
	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

}
