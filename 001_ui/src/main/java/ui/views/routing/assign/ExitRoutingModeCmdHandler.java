/*
 * Leaves routing assignment mode by clearing the editor overlay. It is enabled only when the
 * current device view has an overlay.
 */
package ui.views.routing.assign;

import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;
import ui.views.fed.device.DeviceView;
import ui.views.routing.util.FedUtils;

public class ExitRoutingModeCmdHandler extends FloorplanCmdHandler 
{
	public ExitRoutingModeCmdHandler(FloorplanView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		return host.isActive();
	}

	@Override
	public boolean isEnabled() 
	{
		if (!FedUtils.canEditSelection(this, false, true, false))
			return false;

		DeviceView view = (DeviceView) getCurrentView();
		return view.hasOverlay();
	}

	@Override
	public String getCommandId() 
	{
		return "FedExitAssignRoutingModeCmdHandler";
	}

	@Override
	public void run() 
	{
		exitRoutingMode();
	}

	private void exitRoutingMode()
	{
		// Returns quietly when there is no current device view. Otherwise it clears the current
		// view's overlay if present, else the first device view with an overlay. If none has one,
		// the current view's editor is cleared anyway.
		DeviceView view = floorplanView.getCurrentDeviceView(true);
		if (view == null)
			return;

		if (view.hasOverlay()) //we found our view
		{
			view.getEditor().clearOverlay();
			return;
		}
		
		//search all views
		for (DeviceView view2 : floorplanView.getDeviceViews())
		{
			if (view2.hasOverlay()) //we found our view
			{
				view = view2;
				break;
			}
		}

		view.getEditor().clearOverlay();
	}
}
