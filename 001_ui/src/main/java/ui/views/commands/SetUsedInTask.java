package ui.views.commands;

import java.util.List;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandId;

/**
 * Background task that applies the changes of the Set Used In dialog, in order, to the project of
 * the owning command.
 */
class SetUsedInTask extends BackgroundTask {
	final SetUsedInCommand owner;

	private final List<UsedInChange> changes;

	SetUsedInTask(SetUsedInCommand command, List<UsedInChange> changes) {
		owner = command;
		this.changes = changes;
	}

	@Override
	public boolean isCancellable() {
		// The task cannot be cancelled, so once it starts every change in the list is applied.
		return false;
	}

	@Override
	public String getMessage() {
		return "Setting used in properties..."; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return CommandId.SET_USED_IN_PROP.getName( true );
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public void execute() {
		// Changes are applied in list order, one call each. owner.project is read as the task
		// runs, not when the task was made.
		for( UsedInChange change : changes ) {
			DesignActions.setUsedInFor( owner.project, change.sources, change.phase.getUsedInValue(), change.used );
		}
	}
}
