package ui.views.table;

/**
 * A value of a property table could not be written to its object: the cause tells why.
 */
public class PropertyUpdateException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PropertyUpdateException(Throwable cause) {
        // The message is taken from the cause, so a null cause leaves both null.
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
