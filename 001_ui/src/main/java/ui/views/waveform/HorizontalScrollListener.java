/*
 * Passes each change of the window's own horizontal scroll bar to the session's event handler.
 * Changes made while the session is locked are ignored, and the rest are handled later on the
 * event thread, after the current event finishes.
 */
package ui.views.waveform;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.SwingUtilities;

class HorizontalScrollListener implements AdjustmentListener {
    final WaveformToplevel toplevel;

    HorizontalScrollListener(WaveformToplevel toplevel) {
        this.toplevel = toplevel;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent evt) {
        if (!toplevel.session.isLocked()) {
            // defer the update to the event queue
            SwingUtilities.invokeLater(() -> toplevel.session.eventHandler.handleScroll(evt));
        }
    }
}
