/*
 * Background task that applies the chosen routing through the floorplan view's routing service,
 * then reselects the routed net. execute calls assign with the selection's target net, term, nodes
 * and keepExisting flag. setProgress ignores every value except TaskStatus.DONE.
 */
package ui.views.routing.assign;

import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.netlist.Net;
import ui.data.common.TaskStatus;
import ui.data.netlist.InstTerm;
import ui.frmwork.Task;
import ui.utils.collections.tuples.ValueRecord;
import ui.views.fededitor.FedEditor;

class AssignRoutingTask implements Task
{
	final ValueRecord selection;
	final boolean keepExisting;
	final FedEditor routingState;
	final AssignRoutingCmdHandler owner;

	AssignRoutingTask(AssignRoutingCmdHandler owner, ValueRecord selection
			, boolean keepExisting, FedEditor routingState)
	{
		this.owner = owner;
		this.selection = selection;
		this.keepExisting = keepExisting;
		this.routingState = routingState;
	}

	@Override
	public String getTitle() 
	{
		return "Assign Routing";
	}

	@Override
	public String getMessage() 
	{
		return "Assigning routing...";
	}

	@Override
	public boolean isAvailable() 
	{
		return false;
	}

	@Override
	public void execute() 
	{
		owner.floorplanView.getRoutingService().assign((Net) selection.getTarget(), (InstTerm) selection.getTerm()
				, (Collection) selection.getNodes(), keepExisting);
	}

	@Override
	public void setProgress(int progress) 
	{
		if (progress != TaskStatus.DONE)
			return;
		
		FedEditor fedEditor = routingState;
		ValueRecord r = selection;
		// The reselection touches the editor's view, so it is queued on the event dispatch thread
		// rather than run on the thread that reports progress.
		SwingUtilities.invokeLater(() -> { fedEditor.view.getSelection().select((DataObject) r.getTarget(), fedEditor.context); });
	}

	@Override
	public boolean isIndeterminate() 
	{
		return true;
	}

	@Override
	public boolean isFinished() 
	{
		return true;
	}
}
