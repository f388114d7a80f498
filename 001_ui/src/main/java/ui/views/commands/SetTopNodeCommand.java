/*
 * Command that makes a selected design graph node the top node through a SetTopNodeTask run on a
 * TaskRunner. Only the first DESIGN_GRAPH_NODE in the selection is used. Enabling also requires
 * that this node can be top and is not top already.
 */
package ui.views.commands;

import ui.data.prefs.DataType;
import ui.data.design.DesignElement;
import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class SetTopNodeCommand extends ViewSourceCommand {

	public SetTopNodeCommand(ProjectView view) {
		super( view );
	}

	@Override
	public String getCommandName() {
		return "SetTopNode"; //$NON-NLS-1$
	}

	@Override
	public boolean isEnabledCheck() {
		DesignElement node = findTopNodeCandidate();
		return hasSelection() 
			&& node != null 
			&& node.canBeTop() 
			&& !node.isTop();
	}
	
	@Override
	public boolean isVisibleCheck() {
		return project.isRtlProject();
	}

	@Override
	public void run() {
		if( view.isReady() ) {
			DesignElement node = findTopNodeCandidate();
			// A null node means no graph node is selected, and run does nothing.
			if( node == null ) {
				return;
			}
			SetTopNodeTask taskHandler = new SetTopNodeTask( this, node );
			new TaskRunner(view.getFrame(), taskHandler).start();		
		}
	}

	/**
	 * Returns the first node in iteration order, or null when none is selected; any later nodes
	 * are ignored.
	 */
	private DesignElement findTopNodeCandidate() {
		for( Object n : view.getSelectedData().getOfType( DataType.DESIGN_GRAPH_NODE ) ) {
			DesignElement node = (DesignElement)n;
			return node;
		}
		return null;
	}

}
