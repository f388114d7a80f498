/*
 * Opens the newer hardware launch dialog after confirming that the current design has a run with a
 * valid top module.
 */
package ui.views.commands.export;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.dialogs.export.NewLaunchHardwareDialog;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

public class NewLaunchHardwareCmdHandler extends ProjectCmdHandler
{
	public NewLaunchHardwareCmdHandler(ProjectView projectView) 
	{
		super(projectView);

	}
	
	@Override
	public boolean isEnabled() 
	{
		// Launch is disabled when AppMode.isFlowEnabled is true and DesignActions.canExportAsHdf
		// is false. When the flow is not enabled the HDF check has no effect. A missing or
		// read-only design also disables the command.
		boolean disableLaunch = AppMode.isFlowEnabled() && !DesignActions.canExportAsHdf(); 
		return (getCurrentDesign() != null) && !getCurrentDesign().isReadOnly() && !disableLaunch;
	}
	
	@Override
	public boolean canExecute() 
	{
		return isEnabled();
	}

	@Override
	public String getCommandId() 
	{
		return "NewLaunchHardware";
	}
	
	@Override
	public void run()
	{
		// A null run and an invalid top module each stop with an information notice. The dialog
		// receives only the command log.
		Run r = getCurrentDesign().getCurrentRun();
		if (r == null) {
			CustomOptionPane.showNotificationDialog(parentWindow, "No implementation run was found. Try adding one in the Design Runs View.",
					"Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (!StringUtils2.isValid(r.getTopModule(getCurrentDesign()))){
			CustomOptionPane.showNotificationDialog(parentWindow, "No top module was found for Design Run '" + r.getName() + "'.", "Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		NewLaunchHardwareDialog launchDialog = new NewLaunchHardwareDialog(getCommandLog());
		launchDialog.showDialog();
	}
}
