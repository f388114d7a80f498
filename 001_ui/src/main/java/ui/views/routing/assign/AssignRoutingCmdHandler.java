/*
 * Assigns routing for the route state of the current device view's editor. assignRouting shows any
 * failure from getFailureReason, otherwise opens AssignRoutingDialog. Unless the dialog is
 * cancelled, it clears the overlay, calls FedUtils.setPrimaryVisible with false, and runs
 * AssignRoutingTask through a TaskRunner.
 */
package ui.views.routing.assign;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.netlist.Net;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;
import ui.views.fed.device.DeviceView;
import ui.views.fed.dialogs.routing.assign.AssignRoutingDialog;
import ui.views.fededitor.FedEditor;
import ui.views.routing.util.FedUtils;

public class AssignRoutingCmdHandler extends FloorplanCmdHandler 
{
	private static final String NO_NODES_MESSAGE = "Unable to Assign Routing because no nodes have been selected. "
			+"Please select a valid set of nodes.";

	public AssignRoutingCmdHandler(FloorplanView delegate)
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
		// Requires FedUtils.canEditSelection to pass and the current view, cast to DeviceView, to
		// already have an overlay.
		if (!FedUtils.canEditSelection(this, false, true, false))
			return false;

		DeviceView view = (DeviceView) getCurrentView();
		return view.hasOverlay();
	}

	@Override
	public String getCommandId() 
	{
		return "FedAssignRoutingCmdHandler";
	}

	@Override
	public void run() 
	{
		assignRouting();
	}

	/**
	 * Returns NO_NODES_MESSAGE when the route state has no nodes. Otherwise it returns the routing
	 * service's validation text for the target net and nodes. assignRouting treats a string that
	 * StringUtils2.isValid rejects as no failure.
	 */
	public static String getFailureReason(FloorplanView floorplanView)
	{
		ValueRecord r = floorplanView.getCurrentDeviceView(true).getEditor().getRouteState(false);

		if (((ArrayList) r.getNodes()).isEmpty())
			return NO_NODES_MESSAGE;

		return floorplanView.getRoutingService().validateRouting((Net) r.getTarget(), (Collection) r.getNodes());
	}

	private void assignRouting()
	{
		String err = getFailureReason(floorplanView);
		if (StringUtils2.isValid(err))
		{
			CustomOptionPane.showNotificationDialog(floorplanView.getWindow(), err, "Assign Routing", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The route state is read again, now with true. That record is what both the dialog and
		// the task use.
		ValueRecord r = floorplanView.getCurrentDeviceView(true).getEditor().getRouteState(true);
		
		AssignRoutingDialog dialog = new AssignRoutingDialog(floorplanView, r);
		dialog.showDialog();

		if (dialog.isCancelled())
			return;

		ValueRecord r2 = r;
		boolean keepExisting = dialog.keepExisting();
		FedEditor fedEditor = floorplanView.getCurrentDeviceView(true).getEditor();
		// The overlay is cleared before the task starts, so the editor leaves routing mode while
		// the assignment is still running.
		fedEditor.clearOverlay();
		FedUtils.setPrimaryVisible(projectView, false);
		
		Task task = new AssignRoutingTask(this, r2, keepExisting, fedEditor);
		new TaskRunner(host.getWindow(), task).start();
	}
}
