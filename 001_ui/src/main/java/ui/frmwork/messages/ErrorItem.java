package ui.frmwork.messages;

/**
 * A message of an ErrorRecord, as the collectors of errors read it (see ErrorRecord.getItems).
 */
public class ErrorItem extends Message {

    /**
     * Wraps the given native pointer as it is.
     */
    public ErrorItem(long cPtr) {
        super(cPtr);
    }
}
