package ui.frmwork.messages;

import ui.data.msgmgr.messagemanageri;

/**
 * A message of an ErrorRecord, as the Tcl console reads it (see ErrorRecord.getEntries).
 */
public class MessageEntry extends Message {

    public MessageEntry(long cPtr) {
        super(cPtr);
    }

    public MessageType getType() {
        // The same value as getSeverity.
        return getSeverity();
    }

    public boolean isSuppressed() {
        // Read from the native message on each call.
        return messagemanageri.Message_isSuppressed(getCPtr(this));
    }
}
