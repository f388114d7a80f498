/*
 * Wraps the handle of a native record of messages. Its size and each message are read through
 * messagemanageri on every call, and getEntries and getItems wrap the messages at indexes 0 to
 * size minus 1 in new objects each time.
 */
package ui.frmwork.messages;

import java.util.ArrayList;
import java.util.List;

import ui.data.msgmgr.messagemanageri;

/**
 * The messages that were collected from a message source (see MessageCount.collect), in the order
 * they were reported.
 */
public class ErrorRecord {
    private transient long swigCPtr;

    public ErrorRecord(long cPtr) {
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ErrorRecord obj) {
        // A null record gives the handle 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int size() {
        return messagemanageri.ErrorRecord_size(this.swigCPtr);
    }

    /** The messages; each is an ErrorItem. */
    public List<Message> getMessages() {
        return new ArrayList<Message>(getItems());
    }

    public MessageList getEntries() {
        List<MessageEntry> entries = new ArrayList<MessageEntry>();
        // The loop reads size() from the native record again on each pass.
        for (int i = 0; i < size(); i++) {
            entries.add(new MessageEntry(messagemanageri.ErrorRecord_get(this.swigCPtr, i)));
        }
        return new MessageList(entries);
    }

    public List<ErrorItem> getItems() {
        List<ErrorItem> items = new ArrayList<ErrorItem>();
        for (int i = 0; i < size(); i++) {
            items.add(new ErrorItem(messagemanageri.ErrorRecord_get(this.swigCPtr, i)));
        }
        return items;
    }
}
