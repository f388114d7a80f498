/*
 * Command that opens or switches to the design stage given at construction. It is enabled whenever
 * that stage already has a view; otherwise enablement depends per stage on the open project.
 * Visibility depends per stage on project state and AppEnvironment flags, and other stages fall
 * back to the base check. run either switches to the stage, opens it with a ViewOpener, or, from
 * the project manager, asks first through ExitPrompt and opens it through OpenAfterPrompt.
 */
package ui.views.commands;

import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.ExitPrompt;
import ui.views.flow.ViewOpener;
import ui.views.workspace.ViewState;
import ui.views.schematic.SessionContext;

public class ViewTaskCommand extends ReportView {
	protected DesignStage taskId;
	protected DialogOwner host;

	public ViewTaskCommand(DialogOwner window, DesignStage id) {
		super( window );
		this.host = window;
		taskId = id;
	}

	@Override
	protected boolean isEnabledCheck() {
		// An existing view makes the command enabled whatever the stage.
		ViewState state = host.getViewState( taskId );
		if( state != null && state.getView() != null ) {
			return true;
		}

		Project2 proj = host.getProject();
		boolean open = host.isProjectOpen();

		switch( taskId ) {
		case RESULTS_ANALYSIS:
			return open && proj.getResultsRun() != null && proj.getResultsRun().isComplete();
		case NETLIST_PLANNING:
			// && binds tighter than ||, so this means an RTL project with a netlist, or any
			// netlist project.
			return open && ( proj.isRtlProject() && proj.hasNetlist() || proj.isNetlistProject() );
		case RTL_PLANNING:
			return open && proj.isRtlProject();
		case PROGRAM_DEBUG:
			// This stage ignores whether a project is open and depends only on the license check.
			return AppEnvironment.isRodinLicensed();
		case IP_INTEGRATOR:
			return open && proj.getBlockDesigns().size() > 0;
		}
		// Stages not listed need only an open project.
		return open;
	}

	@Override
	public boolean isVisibleCheck() {
		Project2 proj = projectWindow.getProject();
		// True when a project exists, is not read-only, is not closing and isLabtools is false;
		// some cases below repeat the isLabtools test.
		boolean busy = ( ( proj != null ) && !proj.isReadOnly() && !proj.isClosing() && !AppEnvironment.isLabtools());
		
		switch( taskId ) {
		case RESULTS_ANALYSIS:
			return host.isProjectOpen() && !host.getProject().isEmpty() && busy && !AppEnvironment.isLabtools();
		case NETLIST_PLANNING:
			return host.isProjectOpen() && !host.getProject().isEmpty() && busy && !AppEnvironment.isLabtools();
			
		case RTL_PLANNING:
			return host.isProjectOpen() && host.getProject().isRtlProject() && busy && !AppEnvironment.isLabtools();
		case PROGRAM_DEBUG:
			// Visible when a project exists and is not empty.
			return project != null && !project.isEmpty();
		case IP_INTEGRATOR:
			if( AppEnvironment.isEducational() ) {
				// In the educational environment the stage is hidden while the current view is a
				// SessionContext.
				return !(host.getCurrentView() instanceof SessionContext);
			} else {
				return !AppEnvironment.isLabtools();
			}
		case IO_EMPTY_PLANNING:
			return host.isProjectOpen() && host.getProject().isEmpty() && !AppEnvironment.isLabtools();
		case SIMULATION:
			return project !=null && !(project.isEmpty()) && !AppEnvironment.isLabtools();		
		}

		return super.isVisibleCheck();
	}

	@Override
	public void onViewChanged(ActionKey actionKey, DesignStage id) {
		// Only the command whose stage is now shown refreshes its state.
		if( isDisplayed() ) {
			refreshState();
		}
	}

	@Override
	protected void run() {
		ViewState viewState = host.getViewState( taskId );
		DesignStage current = host.getCurrentStage();
		// Without the license, running the program-debug command does nothing.
		if( taskId.equals( DesignStage.PROGRAM_DEBUG ) 
				&& !AppEnvironment.isRodinLicensed()) {
			return;
		}
		else if( current == DesignStage.PROGRAM_DEBUG 
						|| current == DesignStage.SIMULATION 
						|| current == DesignStage.IP_INTEGRATOR 
						|| taskId == DesignStage.PROJECT_MANAGER
						|| viewState != null && viewState.getOpenViews() != null 
						&& viewState.getOpenViews().size() != 0 
					) {
			host.switchTo( taskId );
		} else {
			// From any other stage the target is opened directly; from the project manager the
			// user is prompted first.
			if( current != DesignStage.PROJECT_MANAGER ) {
				new ViewOpener( host ).open( taskId );
			} else {
				new ExitPrompt( host ).confirmExit( "opening '" + taskId.getDisplayName() + "' ", new OpenAfterPrompt( this ) );
			}
		}
	}

	@Override
	public String getCommandName() {
		// Built from the caption with spaces and slashes removed; for example, a caption "A B/C"
		// gives "ViewTaskABC".
		return "ViewTask" + taskId.getCaption().replace( " ", "" ).replace( "/", "" ); //$NON-NLS-1$
	}

	/** Whether the stage of the command is the one that the window shows now. */
	protected boolean isDisplayed() {
		return host != null && host.getCurrentStage() == taskId;
	}
}
