package ui.frmwork.messages;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import ui.data.msgmgr.messagemanageri;

/**
 * Hands each collector the errors that were reported to the message manager between its adding
 * and its removal.
 */
public class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();

    /** The number of errors that the root source held when each collector was added. */
    private final Map<ErrorCollector, Integer> errorsAtStart = new IdentityHashMap<ErrorCollector, Integer>();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return instance;
    }

    public synchronized void addCollector(ErrorCollector collector) {
        // Adding a collector again moves its start to the current number of errors.
        errorsAtStart.put(collector, rootErrors().size());
    }

    /** Hands the collector the errors reported since it was added; nothing when it was not added. */
    public void removeCollector(ErrorCollector collector) {
        Integer start;
        synchronized (this) {
            // The collector is removed under the lock and handed its errors outside it, so it runs
            // without the lock.
            start = errorsAtStart.remove(collector);
        }
        if (start != null) {
            // With 2 errors at adding and 5 now, the record holds the 3 from index 2.
            collector.collectErrors(Collections.singletonList(
                    new ErrorRecord(messagemanageri.ErrorRecord_from(ErrorRecord.getCPtr(rootErrors()), start))));
        }
    }

    private static ErrorRecord rootErrors() {
        return new MessageCount(messagemanageri.getRootMsgSrcHandle()).collect(MessageType.ERROR, true, true, null);
    }
}
