package ui.frmwork;

/**
 * Thrown when a command of the tool fails: the message, which may be null when the command has
 * already reported its errors, tells why. It is unchecked: the commands reach the native tool,
 * whose failures any call may report, and callers catch it where they can recover.
 */
public class CommandFailedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CommandFailedException(String message) {
        // A null message gives getMessage() null, so a caller that shows the message has to check
        // for it.
        super(message);
    }
}
