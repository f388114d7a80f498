package ui.boards.widgets;

/**
 * Callback that is notified when the user asks to cancel the running task.
 */
public interface CancelListener {
	/**
	 * This method is called when the user is asking for a cancel of the in progress action.
	 */
	public void cancelPerformed();
}
