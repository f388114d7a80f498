package ui.views.commands;

import ui.actions.DesignActions;
import ui.data.design.DesignElement;
import ui.frmwork.CommandId;
import ui.frmwork.BackgroundTask;

/**
 * Background task that makes one design node the top of the project.
 */
class SetTopNodeTask extends BackgroundTask {
	final SetTopNodeCommand owner;

	private DesignElement node;
	
	/**
	 * Creates a task that sets a design node as top.
	 * 
	 * @param command
	 *            Command creating this task.
	 * @param node
	 *            Node to set as top.
	 */
	public SetTopNodeTask(SetTopNodeCommand command, DesignElement node) {
		owner = command;
		this.node = node;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public String getMessage() {
		return "Setting node as top..."; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return CommandId.SET_TOP_NODE.getName( true );
	}

	@Override
	public void execute() {
		DesignActions.setTop( owner.project, node );
	}
}
