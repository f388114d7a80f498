/*
 * Opens the hardware launch dialog after confirming that the current design has a run with a valid
 * top module.
 */
package ui.views.commands.export;

import javax.swing.JOptionPane;

import ui.data.experiment.Run;
import ui.dialogs.export.LaunchHardwareDialog;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

public class LaunchHardwareCmdHandler extends ProjectCmdHandler
{
	public LaunchHardwareCmdHandler(ProjectView projectView) 
	{
		super(projectView);

	}
	
	@Override
	public boolean canExecute() 
	{
		// Defers to isEnabled, which this class inherits from ProjectCmdHandler without
		// overriding.
		return isEnabled();
	}

	@Override
	public String getCommandId() 
	{
		return "LaunchHardware";
	}
	
	@Override
	public void run()
	{
		// The checks run in order. A null run stops with a notice before getTopModule is called on
		// it, and an invalid top module stops next. The dialog receives only the command log.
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
		LaunchHardwareDialog launchDialog = new LaunchHardwareDialog(getCommandLog());
		launchDialog.showDialog();
	}
}
