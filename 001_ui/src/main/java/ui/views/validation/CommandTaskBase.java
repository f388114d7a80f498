package ui.views.validation;

import java.util.ArrayList;

import ui.utils.swing.MessageDialog;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.utils.StringUtils2;
import ui.views.workspace.DialogOwner;
import ui.views.crossprobe.MessageSeverity;
import ui.frmwork.BackgroundTask;
import ui.views.tasks.DialogResults;
import ui.views.messages.model.MessageList;

/**
 * Base class for a command task run by {@link CommandQueue}.
 * 
 *
 */
public abstract class CommandTaskBase extends BackgroundTask {

	/**
	 * Keeps NOT_SET until a message dialog is actually shown and closed.
	 */
	protected int dialogResult = DialogResults.NOT_SET;

	/** Set when the user cancelled the commands of the task; reset as the task starts. */
	private volatile boolean commandsCancelled;

	/**
	 * Whether the task applies commands that the user gave in a view (a port placed on a pin, say)
	 * rather than commands read from a file, a list or the console.
	 */
	public boolean isInteractive() {
		return true;
	}

	/** Marks the commands of the task cancelled, or clears the mark as the task starts. */
	public void setCancelled(boolean cancelled) {
		commandsCancelled = cancelled;
	}

	/**
	 * Whether the commands are to stop: the task was cancelled, its worker was, or the progress of
	 * the Tcl console was.
	 */
	public boolean isCommandCancelled() {
		if (commandsCancelled || isCancelled()) {
			return true;
		}
		TaskStatus status = TclConsole.getCurrentProgress();
		return status != null && status.getState() == TaskStatus.CANCELLED;
	}

	/**
	 * Called before each command runs: a cancelled task fails the command instead of running it.
	 */
	protected void checkCancelled(String command) throws CommandFailedException {
		if (isCommandCancelled()) {
			commandsCancelled = true;
			throw new CommandFailedException("Cancelled before \"" + command + "\"");
		}
	}

	/**
	 * Every handler is a ValidationResult, so any warning also counts as an error for this task.
	 */
	@Override
	protected MessageList createHandler(boolean flag) {
      return new ValidationResult();
   }

   @Override
   public void resetMessages(boolean flag) {
      super.resetMessages(flag);
   }

	/**
	 * Returns true if the specified message should be shown, given messages and
	 * a flags that specify which messages to show.
	 */
	public boolean shouldShowMessage(byte validMsgFlag) {

		// A severity matches only if all of its mask bits are set in validMsgFlag. The "all" mask
		// shows the dialog whenever any message exists.
		return (((validMsgFlag & MessageSeverity.all.getMask()) == MessageSeverity.all.getMask()) && messages
				.hasAnyMessages())
				|| (((validMsgFlag & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask()) && messages
						.hasInfoMessages())
				|| (((validMsgFlag & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning
						.getMask()) && messages.hasCriticalWarningMessages())
				|| (((validMsgFlag & MessageSeverity.error.getMask()) == MessageSeverity.error
						.getMask()) && messages.hasErrorMessages())
				|| (((validMsgFlag & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory
						.getMask()) && messages.hasAdvisoryMessages())
				|| (((validMsgFlag & MessageSeverity.warning.getMask()) == MessageSeverity.warning
						.getMask()) && messages.hasWarningMessages());
	}

	@Override
	public void showPrompt(DialogOwner dialogOwner) {
		// No dialog is shown without messages, and dialogResult then keeps its earlier value.
		if (messages.hasAnyMessages()) {
			MessageDialog dialog = createDialog(dialogOwner, null);
			dialog.showDialog();
			dialogResult = dialog.getDialogResult();
		}
	}

	@Override
	public void showPromptWithMessage(DialogOwner dialogOwner, String suffixMessage) {
		if (messages.hasAnyMessages()) {

			MessageDialog dialog = createDialog(dialogOwner, suffixMessage);
			dialog.showDialog();
			dialogResult = dialog.getDialogResult();
		}
	}

	/**
	 * The suffix is passed to the dialog only when StringUtils2.isValid accepts it.
	 */
	protected MessageDialog createDialog(DialogOwner dialogOwner, String suffixMessage) {
		// Create message dialog
		if (StringUtils2.isValid(suffixMessage))
			return new MessageDialog(dialogOwner.getParentWindow(), dialogOwner,
					messages, getTitle(), suffixMessage);
		else
			return new MessageDialog(dialogOwner.getParentWindow(), dialogOwner,
					messages, getTitle());
	}

	@Override
	public String getDescription() {
		return "";
	}
	
	public abstract ArrayList<Constraint> getFailedCommands();
	
	public abstract boolean hasErrors();

   public abstract boolean isSilent();
   
   public abstract boolean hasWarnings();

}
