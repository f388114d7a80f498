package ui.frmwork.meta;

import ui.views.messages.model.MessageList;

/**
 * The MessageRouter, under the names with which the design automations add and remove the lists
 * of their messages.
 */
public class EventManager extends MessageRouter {

    /**
     * This is an instance apart from MessageRouter.getInstance(), with its own collectors, so a
     * list added here can only be removed here.
     */
    private static final EventManager instance = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return instance;
    }

    public void addListener(MessageList list) {
        addCollector(list);
    }

    public void removeListener(MessageList list) {
        removeCollector(list);
    }
}
