/*
 * Shows the I/O ports export dialog for a non-empty project in any design stage except the project
 * manager.
 */
package ui.views.commands.export;

import ui.boards.widgets.PreferenceStore;
import ui.dialogs.export.ExportIOPortsDialog;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;
import ui.views.workspace.DesignStage;

public class ExportIOPortsCmdHandler extends ProjectCmdHandler
{
	/**
	 * Kept between invocations. run builds a new dialog only when PreferenceStore.isShowing
	 * reports the held one as not showing, so a call while it is visible reuses that instance.
	 */
	private ExportIOPortsDialog ioPortsDialog;
	
	public ExportIOPortsCmdHandler(ProjectView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		return !projectView.getProject().isEmpty();
	}

	@Override
	public boolean isEnabled() 
	{
		return !projectView.getProject().isEmpty();
	}
	
	@Override
	public boolean isAllowedIn(DesignStage mode) {
		return !mode.equals(DesignStage.PROJECT_MANAGER);
	}

	@Override
	protected void run() 
	{
		if (!PreferenceStore.isShowing(ioPortsDialog))
		{
			ioPortsDialog = new ExportIOPortsDialog(parentWindow, projectView);
		}
		ioPortsDialog.showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportIOPorts";
	}
}
