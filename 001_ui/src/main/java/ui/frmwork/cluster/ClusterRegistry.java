package ui.frmwork.cluster;

import ui.frmwork.event.EventDispatcher;

/**
 * The listeners of the framework events of the application as a whole (the Java events that the
 * views send one another, delivered on the Swing thread by an EventDispatcher), shared by every
 * window.
 */
public final class ClusterRegistry {

    /**
     * One dispatcher for the whole process, made when the class loads and shared by every window.
     */
    private static final EventDispatcher listeners = new EventDispatcher();

    private ClusterRegistry() {
    }

    /** The dispatcher of the application's framework events and its listeners. */
    public static EventDispatcher getListeners() {
        return listeners;
    }
}
