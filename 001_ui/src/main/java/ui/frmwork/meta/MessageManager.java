package ui.frmwork.meta;

import java.util.ArrayList;
import java.util.List;

import ui.data.msgmgr.messagemanageri;
import ui.frmwork.messages.MessageType;

/**
 * The dispatch table of the messages that the program gives while commands run: a warning is
 * reported to the root source of the message manager, and the text of each message waits in the
 * table until flush writes it to the output of the program.
 */
public class MessageManager {

    private static final MessageManager instance = new MessageManager();

    private final List<String> pending = new ArrayList<String>();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return instance;
    }

    /** Reports a warning of that id (empty for none) and queues its text. */
    public void warning(String text, String id) {
        messagemanageri.MsgSource_report(messagemanageri.getRootMsgSrcHandle(), MessageType.WARNING.getValue(), id, text);
        queue(text + "\n");
    }

    /** Queues the text, formatted by the format, as a message of the type. */
    public void printFormatted(String format, String text, MessageType type) {
        queue(String.format(format, text));
    }

    private synchronized void queue(String text) {
        pending.add(text);
    }

    /** Writes the queued texts, in their order, to the output. */
    public void flush() {
        List<String> texts;
        synchronized (this) {
            texts = new ArrayList<String>(pending);
            pending.clear();
        }
        for (String text : texts) {
            System.out.print(text);
        }
        System.out.flush();
    }
}
