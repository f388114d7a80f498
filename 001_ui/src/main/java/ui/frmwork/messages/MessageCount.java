package ui.frmwork.messages;

import java.util.EnumMap;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.msgmgr.messagemanageri;
import ui.project.projecti;

/**
 * Wraps a native message source of the message manager (the root source, the source of a project
 * or of a design, ...): the messages reported to it and to the sources below it, which can be
 * collected by kind or counted.
 */
public class MessageCount {
    private transient long swigCPtr;

    /** The counts read so far, by kind; kept until reset. */
    private final Map<MessageType, Integer> counts = new EnumMap<MessageType, Integer>(MessageType.class);

    public MessageCount(long cPtr) {
        this.swigCPtr = cPtr;
    }

    /** A second wrapper of the same source. */
    public MessageCount(MessageCount source) {
        // Shares the pointer only, so the counts read so far are not carried over.
        this(getCPtr(source));
    }

    public static long getCPtr(MessageCount obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /** Whether the message of that id is suppressed for the project. */
    public static boolean isSuppressed(NativeObject project, String id) {
        return messagemanageri.MsgSource_isSuppressed(projecti.Project_getMessageHandle(project.getHandle()), id);
    }

    /** Whether a message of that id was reported to the project. */
    public static boolean wasShown(NativeObject project, String id) {
        return messagemanageri.MsgSource_hasMessage(projecti.Project_getMessageHandle(project.getHandle()), id);
    }

    /** The name of the design that the source belongs to. */
    public String getAlias() {
        return messagemanageri.MsgSource_getAlias(this.swigCPtr);
    }

    /**
     * The messages of the kind (ALL for every kind), of this source and, when recursive, of the
     * sources below it; suppressed messages only when asked for. A non-empty scope (a project's
     * directory or id) keeps the messages of that project and those of no project.
     */
    public ErrorRecord collect(MessageType type, boolean recursive, boolean includeSuppressed, String scope) {
        // A null scope is passed as an empty text, so null and "" both mean no project filter.
        return new ErrorRecord(messagemanageri.MsgSource_collect(this.swigCPtr, type.getValue(), recursive,
                includeSuppressed, scope == null ? "" : scope));
    }

    public ErrorRecord getMessages(MessageType type, boolean recursive, boolean includeSuppressed, String scope) {
        return collect(type, recursive, includeSuppressed, scope);
    }

    public ErrorRecord getRecords(MessageType type, boolean recursive, boolean includeSuppressed, Object scope) {
        // The scope object is used by its toString.
        return collect(type, recursive, includeSuppressed, scope == null ? null : scope.toString());
    }

    /**
     * The number of messages of the kind in this source and the sources below it, as read the first
     * time it was asked for since the last reset.
     */
    public int countOf(MessageType type) {
        Integer count = counts.get(type);
        // The first request reads recursively, without suppressed messages. Later reports are not
        // seen until reset: a count of 3 stays 3 after two more messages.
        if (count == null) {
            count = collect(type, true, false, null).size();
            counts.put(type, count);
        }
        return count;
    }

    /** Drops the counts read so far, so that the next counts are read from the source again. */
    public void reset() {
        counts.clear();
    }
}
