package ui.frmwork.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.msgmgr.messagemanageri;

/**
 * Hands the messages of the message manager on to the views that show them (the Tcl console): the
 * messages reported to the root source and to the sources of the open designs since the last
 * hand-over, one record a source. With no view to take them, their texts go to the output of the
 * program. The system property "ui.frmwork.messages.debug" makes the views trace what they do with
 * them.
 */
public class DocumentChangeListener {

    private static final DocumentChangeListener instance = new DocumentChangeListener();

    private final List<Pin> listeners = new ArrayList<Pin>();

    /** The sources whose messages are handed on, with the number of their messages handed on so far. */
    private final Map<Long, Integer> sources = new LinkedHashMap<Long, Integer>();

    private DocumentChangeListener() {
        // The root source starts at 0, so the first hand-over includes the messages it held before
        // this was built.
        sources.put(messagemanageri.getRootMsgSrcHandle(), 0);
    }

    public static DocumentChangeListener getInstance() {
        return instance;
    }

    public static boolean isDebugEnabled() {
        return Boolean.getBoolean("ui.frmwork.messages.debug");
    }

    public synchronized void addListener(Pin listener) {
        // A listener added twice still gets each hand-over once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Pin listener) {
        listeners.remove(listener);
    }

    /** Hands on the messages of the source from now on; the project id is the scope of the source. */
    public synchronized void addHandle(MessageCount source, String projectId) {
        long handle = MessageCount.getCPtr(source);
        if (!sources.containsKey(handle)) {
            // A new source starts at its current count, so messages reported before it was added
            // are not handed on. A source added again keeps its count, but its project is set on
            // every call.
            sources.put(handle, all(handle).size());
        }
        messagemanageri.MsgSource_setProject(handle, projectId);
    }

    public synchronized void removeHandle(MessageCount source) {
        // The root source is never removed.
        if (MessageCount.getCPtr(source) != messagemanageri.getRootMsgSrcHandle()) {
            sources.remove(MessageCount.getCPtr(source));
        }
    }

    /** Hands on the messages that were reported since the last hand-over. */
    public void flushPending() {
        List<ErrorRecord> records = new ArrayList<ErrorRecord>();
        List<Pin> targets;
        // Records are gathered and listeners copied under the lock. The listeners are called
        // outside it, so they can add or remove listeners or sources.
        synchronized (this) {
            for (Map.Entry<Long, Integer> source : sources.entrySet()) {
                ErrorRecord all = all(source.getKey());
                // With 5 handed on and 8 now, the record holds the 3 from index 5, and 8 is
                // stored. A source that holds fewer than stored hands on nothing.
                if (all.size() > source.getValue()) {
                    records.add(new ErrorRecord(messagemanageri.ErrorRecord_from(ErrorRecord.getCPtr(all), source.getValue())));
                    source.setValue(all.size());
                }
            }
            targets = new ArrayList<Pin>(listeners);
        }
        if (records.isEmpty()) {
            return;
        }
        if (targets.isEmpty()) {
            print(records);
        }
        for (Pin target : targets) {
            target.onMessages(records);
        }
    }

    public void flush() {
        flushPending();
    }

    private static ErrorRecord all(long source) {
        // All kinds, this source only, suppressed messages included, no scope.
        return new ErrorRecord(messagemanageri.MsgSource_collect(source, MessageType.ALL.getValue(), false, true, ""));
    }

    private static void print(Collection<ErrorRecord> records) {
        for (ErrorRecord record : records) {
            for (MessageEntry entry : record.getEntries()) {
                // Suppressed messages count toward the numbers handed on but are not printed.
                if (!entry.isSuppressed()) {
                    System.out.print(entry.getMessage());
                }
            }
        }
        // The texts go out with print, not println, so the stream is flushed once at the end.
        System.out.flush();
    }
}
