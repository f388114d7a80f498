package ui.frmwork.messages;

import ui.data.msgmgr.messagemanageri;

/**
 * Ties the message sources of the open projects to their projects: the messages of a registered
 * source belong to its project (see MessageCount.collect and its scope) until it is unregistered.
 */
public class MessageMgr {

    private static final MessageMgr instance = new MessageMgr();

    private MessageMgr() {
    }

    public static MessageMgr getInstance() {
        return instance;
    }

    public void register(MessageCount source, String projectId) {
        messagemanageri.MsgSource_setProject(MessageCount.getCPtr(source), projectId);
    }

    public void unregister(MessageCount source) {
        // The empty project id detaches the source, so a call of register with an empty id
        // detaches it as well.
        messagemanageri.MsgSource_setProject(MessageCount.getCPtr(source), "");
    }
}
