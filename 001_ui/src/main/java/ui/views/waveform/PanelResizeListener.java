/*
 * Tells the session's event handler about each resize of the panel it is attached to, at once
 * rather than queued.
 */
package ui.views.waveform;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener extends ComponentAdapter {
    final WaveformToplevel toplevel;

    PanelResizeListener(WaveformToplevel toplevel) {
        this.toplevel = toplevel;
    }

    @Override
    public void componentResized(final ComponentEvent evt) {
        toplevel.session.eventHandler.handleResize();
    }
}
