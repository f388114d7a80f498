package ui.frmwork.messages;

import ui.data.msgmgr.messagemanageri;

/**
 * Wraps a native message of the message manager: its text and its kind.
 */
public class Message {
    /**
     * Transient: the native pointer has meaning only in this process.
     */
    private transient long swigCPtr;

    public Message(long cPtr) {
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Message obj) {
        // A null message gives the pointer 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    public String getMessage() {
        return messagemanageri.Message_getText(this.swigCPtr);
    }

    public MessageType getSeverity() {
        // The native kind value is mapped by MessageType.fromValue.
        return MessageType.fromValue(messagemanageri.Message_getType(this.swigCPtr));
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
