/*
 * Forwards focus from the waveform window to its viewer, so key input goes to the editor whenever
 * the window gains focus.
 */
package ui.views.waveform;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Directs focus to the editor component
 */
class FocusGainHandler extends FocusAdapter {
    final WaveformToplevel toplevel;

    FocusGainHandler(WaveformToplevel toplevel) {
        this.toplevel = toplevel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        toplevel.viewer.requestFocusInWindow();
    }
}
