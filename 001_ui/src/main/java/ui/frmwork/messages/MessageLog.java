package ui.frmwork.messages;

/**
 * The message log of a session: made before the window or the batch run logs anything, cleaned
 * up when the windows are taken down and when the program ends; the next use makes a new one.
 */
public class MessageLog {

    /** The log of this session, or null when none was made or it was cleaned up. */
    public static MessageLog instance;

    private MessageLog() {
    }

    public static synchronized MessageLog getInstance() {
        if (instance == null) {
            instance = new MessageLog();
        }
        return instance;
    }

    /** Ends this log; the next getInstance starts another. */
    public synchronized void cleanup() {
        // Only the current log clears the field, so cleaning up a log that was already replaced
        // leaves the newer one in place.
        if (instance == this) {
            instance = null;
        }
    }
}
