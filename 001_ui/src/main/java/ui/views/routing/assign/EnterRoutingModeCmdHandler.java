/*
 * Puts the current device view into routing assignment by handing the single selected net to its
 * editor's selectNode.
 */
package ui.views.routing.assign;

import ui.data.prefs.ItemType;
import ui.data.netlist.Net;
import ui.utils.AppEnvironment;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;
import ui.views.fed.device.DeviceView;
import ui.views.routing.util.FedUtils;

public class EnterRoutingModeCmdHandler extends FloorplanCmdHandler 
{
	public EnterRoutingModeCmdHandler(FloorplanView delegate)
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
		if (!FedUtils.canEditSelection(this, true, true, false))
			return false;

		// Enabled only when a net is selected and the device view is assignable with no overlay
		// yet. A single selected net must also resolve, and the routing rules must allow routing
		// it.
		if (!getProjectModel().getSelection().hasSelected(ItemType.NET, true))
			return false;

		DeviceView view = (DeviceView) getCurrentView();
		Net net = (Net) FedUtils.getSingleSelectedNet(getSelection(), true);
		return view.isAssignable() && !view.hasOverlay() && net != null
				&& floorplanView.getRoutingRules().allowsRouting(net);
	}

	@Override
	public String getCommandId() 
	{
		return "FedEnterAssignRoutingModeCmdHandler";
	}

	@Override
	public void run() 
	{
		try
		{
			enterRoutingMode();
		}
		catch (Exception e)
		{
			// Any exception during entry clears the overlay, so the view is not left partly in
			// routing mode. The exception is logged, not rethrown.
			floorplanView.getCurrentDeviceView(true).getEditor().clearOverlay();
			AppEnvironment.logError(e);
		}
	}

	private void enterRoutingMode()
	{
		floorplanView.getCurrentDeviceView(true).getEditor().selectNode(FedUtils.getSingleSelectedNet(getSelection(), true));
	}
}
