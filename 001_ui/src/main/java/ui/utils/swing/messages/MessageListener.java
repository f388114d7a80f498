package ui.utils.swing.messages;

/** Takes the messages (lines of text) that a source hands out. */
public interface MessageListener {

	/**
	 * Called with each message the source hands out, one per call.
	 */
	void appendMessage(String message);
}
