/*
 * Enabled and executable states both come from isValid, which needs a non-empty project and a
 * device that IbisSupport accepts. run reuses the held export dialog while PreferenceStore reports
 * it showing. Otherwise it creates a new one bound to the floorplan view.
 */
package ui.views.commands.export;

import ui.data.device.info.DeviceInfo;
import ui.data.ibis.IbisSupport;
import ui.boards.widgets.PreferenceStore;
import ui.project.dialogs.IbisExportDialog;
import ui.project.Project;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

/**
 * Command that opens the IBIS export dialog for a non-empty project on a supported device.
 */
public class ExportSdkCmdHandler extends ProjectCmdHandler
{
	private IbisExportDialog sdkDialog;
	
	public ExportSdkCmdHandler(ProjectView view)
	{
		super(view);
	}

	@Override
	public String getCommandId() 
	{
		// The command id is the fully qualified class name, so renaming or moving the class
		// changes it.
		return getClass().getName();
	}
	
	@Override
	public boolean isEnabled()
	{
		return isValid();
	}
	
	@Override
	public boolean canExecute()
	{
		return isValid();
	}

	@Override
	protected void run() 
	{
		if (!PreferenceStore.isShowing(sdkDialog))
		{
			sdkDialog = new IbisExportDialog(parentWindow, floorplanView);
		}
		sdkDialog.showDialog();	
	}
	
	private boolean isValid()
	{
		Project p = projectView.getProjectHolder();
		DeviceInfo di = p.getDeviceInfo();
		return !p.isEmpty() && IbisSupport.isSupportedDevice(di);
	}
}
