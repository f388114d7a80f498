package ui.utils.swing.focus;

import java.awt.event.WindowFocusListener;

/**
 * Follows which window of the program has the focus: registered with FocusTrackers, it hears of
 * every window of the program that gains or loses the focus.
 */
public interface FocusTracker extends WindowFocusListener {
}
