package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.actions.BlockDesignCommands;
import ui.actions.DesignActions;
import ui.data.Design;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.BackgroundTask;

class SetSourceEnabledTask extends BackgroundTask {
	final SetSourceEnabledCommand owner;

	private List<BlockDesign> sources;
	private ArrayList<Design> nodes;
	/**
	 * Creates a task that enables or disables source files.
	 * 
	 * @param command
	 *            Command creating this task.
	 * @param sourceList
	 *            Source files to update.
	 * @param nodes1
	 *            Block designs to close first.
	 */
	public SetSourceEnabledTask(SetSourceEnabledCommand command, List sourceList, ArrayList nodes1) {
		owner = command;
		this.sources = sourceList;
		this.nodes = nodes1;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public String getMessage() {
		return owner.enable ? "Enabling sources..." : "Disabling sources..."; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return owner.enable ? CommandId.SRC_ENABLE.getName( true ) : CommandId.SRC_DISABLE.getName( true );
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	/**
	 * The collected block designs are closed before the enabled flags change, so no open design is
	 * left holding a file that is being disabled.
	 */
	@Override
	public void execute() {
		
		for(Design node:nodes)
		{
			BlockDesignCommands.closeDesign(owner.project, node);
		}
		DesignActions.setFilesEnabled( owner.enable, owner.view.getProject(), sources );
	}
}
