package ui.frmwork.display;

import java.util.EventListener;

/**
 * Hears when the display options of a holder change.
 */
public interface DisplayOptionsListener extends EventListener {

    /**
     * The event carries the holder as its source, and the options as they are now.
     */
    void displayOptionsChanged(DisplayOptionsEvent event);
}
