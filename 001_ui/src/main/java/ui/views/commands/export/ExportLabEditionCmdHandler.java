/*
 * Opens the lab edition export dialog. It can execute only with a ready current run. It is enabled
 * only when the project is not busy and the application is not running as lab tools, system view
 * or waveform.
 */
package ui.views.commands.export;

import ui.dialogs.export.ExportLabEditionDialog;
import ui.utils.AppEnvironment;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

public class ExportLabEditionCmdHandler extends FloorplanCmdHandler
{
	public ExportLabEditionCmdHandler(FloorplanView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		return project.hasCurrentRun() && project.getCurrentRun().isReady();
	}

	@Override
	public boolean isEnabled() 
	{
		return !AppEnvironment.isLabtools() &&
			   !AppEnvironment.isSystemView() &&
			   !project.isBusy() &&
			   !AppEnvironment.isWaveform();
	}

	@Override
	public void run() 
	{
		new ExportLabEditionDialog(projectView).showDialog();
	}
	
	@Override
	public String getCommandId() 
	{
		return "ExportLabEdition";
	}
}
