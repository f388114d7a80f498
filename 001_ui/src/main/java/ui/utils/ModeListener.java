package ui.utils;

/**
 * Listen for Modes being started and ended.
 * 
 */
public interface ModeListener {

    /**
     * Called whenever a new mode was added to the active modes.
     */
    void modeStarted(Mode mode);

    /**
     * Called whenever a previously active mode was removed from the active modes.
     */
    void modeEnded(Mode mode);
}
