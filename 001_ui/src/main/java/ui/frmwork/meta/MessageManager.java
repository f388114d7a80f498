package ui.frmwork.meta;

import ui.data.msgmgr.messagemanageri;
import ui.frmwork.messages.DocumentChangeListener;
import ui.frmwork.messages.MessageType;

/**
 * The dispatch table of the messages that the program gives while commands run: each message is
 * reported to the root source of the message manager, and flush hands the messages reported
 * since the last flush on to the views that show them (see DocumentChangeListener).
 */
public class MessageManager {

    private static final MessageManager instance = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return instance;
    }

    /** Reports a warning line of that id (empty for none). */
    public void warning(String text, String id) {
        // A newline is appended here, while printFormatted adds none, so its format must end its
        // own line.
        messagemanageri.MsgSource_report(messagemanageri.getRootMsgSrcHandle(), MessageType.WARNING.getValue(), id,
                text + "\n");
    }

    /** Reports the text, formatted by the format, as a message of the type. */
    public void printFormatted(String format, String text, MessageType type) {
        // The text is the single argument of the format. The format should therefore hold one %s,
        // because a second specifier throws MissingFormatArgumentException.
        messagemanageri.MsgSource_report(messagemanageri.getRootMsgSrcHandle(), type.getValue(), "",
                String.format(format, text));
    }

    /** Hands the messages reported since the last flush on to the views. */
    public void flush() {
        DocumentChangeListener.getInstance().flushPending();
    }
}
