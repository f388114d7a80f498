package ui.frmwork;

/**
 * A document that frees what it holds (listeners, models) when it is closed.
 */
public interface Cleanable extends CommandListener {

    /**
     * A Cleanable is also a CommandListener, so it receives commands too.
     */
    void cleanup();
}
