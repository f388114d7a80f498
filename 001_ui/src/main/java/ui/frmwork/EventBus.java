package ui.frmwork;

import ui.data.common.NativeObject;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.GuiEventType;

/**
 * The notifications of the design database as the data objects subscribe to them: a listener is
 * registered for an event type and an object (null for any object), and a completion listener
 * hears of a notification once its other listeners have had it. The registrations are kept by
 * ConfigRegistry, which receives the events and delivers them.
 */
public final class EventBus {

    /**
     * Built eagerly and holds no state of its own; every call goes on to ConfigRegistry.
     */
    private static final EventBus instance = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    /** Registers the listener, delivered in the immediate pass, for events of the type on the object. */
    public void register(GuiEventType type, NativeObject obj, FrameworkListener listener) {
        ConfigRegistry.getInstance().addListener(type, obj, listener);
    }

    /** Registers the listener for events of the type on the object, in the pass that isImmediate selects. */
    public void register(GuiEventType type, NativeObject obj, FrameworkListener listener, boolean isImmediate) {
        ConfigRegistry.getInstance().addListener(type, obj, listener, isImmediate);
    }

    /** Drops every registration of the listener. */
    public void unregister(FrameworkListener listener) {
        ConfigRegistry.getInstance().removeListener(listener);
    }

    /** Drops the completion callbacks still queued for the listener. */
    public void unregisterDeferred(FrameworkListener listener) {
        ConfigRegistry.getInstance().removeDeferredCallbacks(listener);
    }

    /**
     * Has the listener called with the notification once the notification's listeners have run:
     * it is queued for the deferred pass.
     */
    public void addCompletionListener(ConfigNotification notification, FrameworkListener listener) {
        // The false argument queues the listener for the deferred pass, which runs after the
        // notification's immediate listeners.
        ConfigRegistry.getInstance().addCallback(notification, false, listener);
    }
}
