/*
 * Opens the constraints export dialog for the current project model, building a new dialog each
 * time. canExecute and isEnabled both require a non-empty project.
 */
package ui.views.commands.export;

import ui.dialogs.properties.ExportConstraintsDialog;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

public class ExportConstraintsCmdHandler extends FloorplanCmdHandler
{
	public ExportConstraintsCmdHandler(FloorplanView delegate)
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
	public void run() 
	{
		new ExportConstraintsDialog(parentWindow, getProjectModel()).showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportConstraints";
	}
}
