package ui.frmwork.events;

import ui.frmwork.ConfigRegistry;

/**
 * The end of the framework's life: once the program shuts down, the events of the scripting
 * engine are no longer handed on to the windows and views that are being taken down.
 */
public final class FrameworkLifecycle {

    /**
     * Once set, this is never cleared, so later calls to shutdown return at once.
     */
    private static boolean shutDown;

    private FrameworkLifecycle() {
    }

    /** Stops the delivery of scripting engine events to the Java listeners. */
    public static void shutdown() {
        if (shutDown) {
            return;
        }
        shutDown = true;
        // Suspending the registry is what stops the delivery. It happens only once.
        ConfigRegistry.getInstance().setSuspended(true);
    }
}
