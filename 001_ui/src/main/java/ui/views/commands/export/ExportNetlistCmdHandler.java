/*
 * Opens the netlist export dialog, reusing the held instance while PreferenceStore reports it
 * showing.
 */
package ui.views.commands.export;

import ui.boards.widgets.PreferenceStore;
import ui.dialogs.netlist.ExportNetlistDialog;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

public class ExportNetlistCmdHandler extends ProjectCmdHandler
{
	private ExportNetlistDialog netlistDialog;
	
	public ExportNetlistCmdHandler(ProjectView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		// canExecute also accepts an editable netlist, but isEnabled needs an existing one. The
		// two results differ when only isNetlistEditable is true.
		return projectView.getProject().hasNetlist() || projectView.getProject().isNetlistEditable();
	}

	@Override
	public boolean isEnabled() 
	{
		return projectView.getProject().hasNetlist();
	}

	@Override
	protected void run()
	{
		if (!PreferenceStore.isShowing(netlistDialog))
		{
			netlistDialog = new ExportNetlistDialog(projectView);
		}
		netlistDialog.showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportNetlist";
	}
}
