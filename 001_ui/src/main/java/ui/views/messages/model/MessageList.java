package ui.views.messages.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.frmwork.messages.ErrorRecord;
import ui.views.crossprobe.MessageSeverity;

/**
 * The messages that a command gave, for a dialog to show: the messages collected while the command
 * ran (each with its severity) and the message records handed in whole. A severity mask chooses
 * which messages the list keeps; the messages of other severities are counted but not kept.
 */
public class MessageList implements Iterable<Object> {

    /** One message: its text and its severity. */
    public static final class Message {
        private final String text;
        private final MessageSeverity severity;

        public Message(String text, MessageSeverity severity) {
            this.text = text;
            this.severity = severity;
        }

        public String getText() {
            return text;
        }

        public MessageSeverity getSeverity() {
            return severity;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * By default only errors and critical warnings are kept; other severities are counted only.
     */
    private static final byte DEFAULT_MASK = (byte) (MessageSeverity.error.getMask()
            | MessageSeverity.critical_warning.getMask());

    private byte severityMask;
    private final List<Object> items = new ArrayList<>();
    private final Map<MessageSeverity, Integer> counts = new EnumMap<>(MessageSeverity.class);
    /** Set once messages came in (added one by one or handed in whole); cleared by clear. */
    private boolean ready;

    /** A list that keeps the errors and critical warnings. */
    public MessageList() {
        this(false);
    }

    /** A list that keeps every message when all is set, else the errors and critical warnings. */
    public MessageList(boolean all) {
        this(all ? MessageSeverity.all.getMask() : DEFAULT_MASK);
    }

    /** A list that keeps the messages of the severities of the mask. */
    public MessageList(byte severityMask) {
        this.severityMask = severityMask;
    }

    public byte getSeverityMask() {
        return severityMask;
    }

    public void setSeverityMask(byte severityMask) {
        this.severityMask = severityMask;
    }

    /** Whether the list keeps messages of the severity. */
    public boolean accepts(MessageSeverity severity) {
        // A null severity is never kept, and addMessage does not count it either.
        return severity != null && (severity.getMask() & severityMask) != 0;
    }

    /** Counts the message, and keeps it when the mask takes its severity. */
    public void addMessage(String text, MessageSeverity severity) {
        // Any call marks the list ready, even one whose message is neither counted nor kept.
        ready = true;
        if (severity != null) {
            // Every non-null severity is counted, kept or not, so getCount and the has checks see
            // messages that the list does not show.
            counts.merge(severity, 1, Integer::sum);
        }
        if (accepts(severity)) {
            items.add(new Message(text, severity));
        }
    }

    /** Sets the items that the list shows: messages, and the messages of a message record handed in whole. */
    public void setItems(Collection<?> newItems) {
        // Replaces the items but leaves the counts alone: items handed in here are shown but never
        // counted.
        items.clear();
        if (newItems != null) {
            for (Object item : newItems) {
                // A record is flattened into its messages; any other object is kept as it is, with
                // no mask applied.
                if (item instanceof ErrorRecord) {
                    items.addAll(((ErrorRecord) item).getMessages());
                } else {
                    items.add(item);
                }
            }
        }
        ready = true;
    }

    /** Hands in the message records of a run whole: their messages are the items that the list shows. */
    public void setMessages(ArrayList<ErrorRecord> records) {
        setItems(records);
    }

    /** Whether the messages have come in (see addMessage, setItems, setMessages). */
    public boolean isReady() {
        return ready;
    }

    /** The items that the list shows, in the order they came. */
    public List<Object> getItems() {
        // A read-only view rather than a copy, so it follows later changes to the list.
        return Collections.unmodifiableList(items);
    }

    @Override
    public Iterator<Object> iterator() {
        return getItems().iterator();
    }

    public int size() {
        return items.size();
    }

    /** Drops the item that came first. */
    public void removeOldest() {
        if (!items.isEmpty()) {
            // Only the items shrink; the counts still include the dropped message.
            items.remove(0);
        }
    }

    public void clear() {
        items.clear();
        counts.clear();
        ready = false;
    }

    /** Whether the list has something to show (a dialog of its messages is worth opening). */
    public boolean isEnabled() {
        return hasMessages();
    }

    /** Whether the list holds an item to show. */
    public boolean hasMessages() {
        return !items.isEmpty();
    }

    /** Whether any message came, of any severity (and whether an item was handed in). */
    public boolean hasAnyMessages() {
        // Also true when messages were only counted and the mask kept none of them.
        return !items.isEmpty() || !counts.isEmpty();
    }

    private boolean has(MessageSeverity severity) {
        return counts.getOrDefault(severity, 0) > 0;
    }

    public boolean hasInfoMessages() {
        return has(MessageSeverity.info);
    }

    public boolean hasWarningMessages() {
        return has(MessageSeverity.warning);
    }

    public boolean hasCriticalWarningMessages() {
        return has(MessageSeverity.critical_warning);
    }

    public boolean hasErrorMessages() {
        return has(MessageSeverity.error);
    }

    public boolean hasAdvisoryMessages() {
        return has(MessageSeverity.advisory);
    }

    /** Whether an error came (see hasErrorMessages). */
    public boolean hasErrors() {
        return hasErrorMessages();
    }

    /** Whether a warning of either weight came. */
    public boolean hasWarnings() {
        return hasWarningMessages() || hasCriticalWarningMessages();
    }

    /** Whether an error or a critical warning came. */
    public boolean hasCriticalMessages() {
        return hasErrorMessages() || hasCriticalWarningMessages();
    }

    /**
     * The number of messages that came of the severities of the mask (each severity counted once,
     * so the mask of all counts every message).
     */
    public int countMessages(byte mask) {
        int count = 0;
        for (Map.Entry<MessageSeverity, Integer> entry : counts.entrySet()) {
            MessageSeverity severity = entry.getKey();
            // A severity counts only when all of its bits are in the mask. With error|warning,
            // errors and warnings count but critical warnings do not. An entry under all is
            // skipped so that no message is counted twice.
            if (severity != MessageSeverity.all && (severity.getMask() & mask) == severity.getMask()) {
                count += entry.getValue();
            }
        }
        return count;
    }

    /** The number of messages of the severity that came. */
    public int getCount(MessageSeverity severity) {
        return counts.getOrDefault(severity, 0);
    }
}
