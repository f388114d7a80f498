package ui.views.commands;

import java.util.List;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.BackgroundTask;

/**
 * Background task that applies one global-include value to every listed file. The value comes from
 * the owner, and the title and message reflect whether the flag is being set or cleared.
 */
class SetGlobalIncludeTask extends BackgroundTask {
	final SetGlobalIncludeCommand owner;

	private List<BlockDesign>	sources;
	
	/**
	 * Creates a task that sets or clears the global include flag.
	 * 
	 * @param command
	 *            Command creating this task.
	 * @param sourceList
	 *            Source files to update.
	 */
	public SetGlobalIncludeTask(SetGlobalIncludeCommand command, List sourceList) {
		owner = command;
		this.sources = sourceList;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public String getMessage() {
		return owner.enable ? "Setting global include..." : "Clearing global include..."; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return owner.enable ? CommandId.SET_GLOBAL_INCLUDE.getName( true ) : CommandId.CLEAR_GLOBAL_INCLUDE.getName( true );
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public void execute() {
		DesignActions.setGlobalInclude( owner.enable, owner.view.getProject(), sources );
	}
}
