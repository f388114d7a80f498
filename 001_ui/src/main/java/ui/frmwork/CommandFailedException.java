package ui.frmwork;

/**
 * Thrown when a command of the tool fails: the message, which may be null when the command has
 * already reported its errors, tells why.
 */
public class CommandFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public CommandFailedException(String message) {
        super(message);
    }
}
