/*
 * Runs the IP status report for the catalog view as a background task: execute takes the report
 * path from the view, builds the command, makes the view's project current and runs the command in
 * the Tcl session, keeping its return code, which onComplete reads to decide on a panel refresh.
 */
package ui.views.ipstatus;

import ui.frmwork.CommandId;
import ui.TclConsole;
import ui.utils.StringUtils2;
import ui.frmwork.BackgroundTask;
import ui.actions.ProjectActions;
import ui.data.common.TaskStatus;

/**
 * Runs the IP status report command as a background task.
 */
class ReportIpStatusAction extends BackgroundTask {

	final CatalogView parent;
	/**
	 * Stays 0 when the report path is invalid and no command runs, so onComplete then skips the
	 * refresh.
	 */
	private int returnCode = 0;

	ReportIpStatusAction( CatalogView parent ) {
		this.parent = parent;
	}

	@Override
	public String getCommandKey() {
		return CommandId.REPORT_IP_STATUS.getName( true );
	}

	@Override
	public String getLabel() {
		return CommandId.REPORT_IP_STATUS.getCaption() + "...";
	}

	@Override
	public boolean isRunnableNow() {
		return false;
	}

	@Override
	public void execute() {
		TaskStatus taskStatus = TclConsole.getStatus();

		super.execute();

		String reportPath = this.parent.getReportPath();
		if( StringUtils2.isValid( reportPath ) ) {
			StringBuilder command = this.parent.buildCommand( reportPath );
			// Makes the view's project the current one before running the command
			ProjectActions.setCurrentProject( this.parent.getProjectHolder().getCurrentProject() );
			returnCode = TclConsole.getSession().execute( command.toString() );
		}

		// Set even when no command ran.
		taskStatus.setState( TaskStatus.DONE );
	}

	@Override
	public void onComplete( int jobId ) {
		super.onComplete( jobId );

		if( returnCode != 0 && parent.ipStatusPanel != null ) {
			parent.ipStatusPanel.refresh();
		}

	}

}
