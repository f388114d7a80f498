package ui.frmwork.meta;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import ui.frmwork.messages.DocumentChangeListener;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.MessageEntry;
import ui.frmwork.messages.MessageType;
import ui.frmwork.messages.Pin;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.model.MessageList;

/**
 * Routes the messages that the message manager hands on while a command runs into the message
 * lists of the dialogs that follow the command, from the adding of a list until its removal.
 */
public class MessageRouter {

    private static final MessageRouter instance = new MessageRouter();

    /**
     * The keys are compared by identity: equal but distinct lists get separate collectors, and
     * removal needs the very list object that was added.
     */
    private final Map<MessageList, Pin> collectors = new IdentityHashMap<MessageList, Pin>();

    protected MessageRouter() {
    }

    public static MessageRouter getInstance() {
        return instance;
    }

    public void addCollector(MessageList list) {
        // The collector is made outside the lock and is dropped when the list is already added.
        Pin collector = new Collector(list);
        synchronized (this) {
            if (collectors.containsKey(list)) {
                // Adding a list twice does nothing, and one removal then removes it.
                return;
            }
            collectors.put(list, collector);
        }
        // Messages reported before the list was added are handed on first, so they stay out of it.
        DocumentChangeListener.getInstance().flushPending();
        DocumentChangeListener.getInstance().addListener(collector);
    }

    /** Hands the list the messages that are still pending, and stops routing messages into it. */
    public void removeCollector(MessageList list) {
        Pin collector;
        synchronized (this) {
            collector = collectors.remove(list);
        }
        if (collector != null) {
            // Pending messages go out while the collector still listens, so messages reported
            // before the removal still reach the list.
            DocumentChangeListener.getInstance().flushPending();
            DocumentChangeListener.getInstance().removeListener(collector);
        }
    }

    /** The severity under which a message of the type goes into a list. */
    static MessageSeverity severityOf(MessageType type) {
        // A code of no kind, which is a null from fromValue, is shown as info.
        if (type == null) {
            return MessageSeverity.info;
        }
        switch (type) {
            // FATAL has no severity of its own, so it shows as an error.
            case ERROR:
            case FATAL:
                return MessageSeverity.error;
            case CRITICAL_WARNING:
                return MessageSeverity.critical_warning;
            case WARNING:
                return MessageSeverity.warning;
            // INFO, STATUS and ALL fall to info. Collector never passes the echo or output kinds
            // here.
            default:
                return MessageSeverity.info;
        }
    }

    /** Adds each message that is not suppressed to its list. */
    private static final class Collector implements Pin {

        private final MessageList list;

        Collector(MessageList list) {
            this.list = list;
        }

        @Override
        public void onMessages(Collection<ErrorRecord> records) {
            for (ErrorRecord record : records) {
                for (MessageEntry entry : record.getEntries()) {
                    // the console's echo of a command and its output are console text, not messages
                    if (!entry.isSuppressed() && entry.getType() != MessageType.TCLCMD_ECHO
                            && entry.getType() != MessageType.TCLCMD_OUTPUT) {
                        list.addMessage(entry.getMessage(), severityOf(entry.getType()));
                    }
                }
            }
        }
    }
}
