/*
 * Opens the simulation export dialog. Enabled and executable states are computed the same way:
 * false under lab tools, otherwise whatever AppMode.isSimulationAllowed returns.
 */
package ui.views.commands.export;

import ui.data.common.AppMode;
import ui.boards.widgets.PreferenceStore;
import ui.project.dialogs.ExportSimulationDialog;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

public class ExportSimulationFileCmdHandler extends ProjectCmdHandler
{
	/**
	 * Held across invocations and replaced only when PreferenceStore reports that it is not
	 * showing.
	 */
	private ExportSimulationDialog simulationDialog;
	
	public ExportSimulationFileCmdHandler(ProjectView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		if(AppEnvironment.isLabtools())
			return false;
		else
			return AppMode.isSimulationAllowed();
	}

	@Override
	public boolean isEnabled() 
	{
		if(AppEnvironment.isLabtools())
			return false;
		else
			return AppMode.isSimulationAllowed();
	}

	@Override
	protected void run() 
	{
		if (!PreferenceStore.isShowing(simulationDialog))
		{
			simulationDialog = new ExportSimulationDialog(parentWindow, projectView);
		}
		simulationDialog.showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportSimulationFile";
	}
}
