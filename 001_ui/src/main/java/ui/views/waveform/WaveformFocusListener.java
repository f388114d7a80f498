package ui.views.waveform;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Makes the configuration of a waveform view the current one of the executive when the view
 * gains the focus, so that the waveform commands act on it, and brings its cursors up to date.
 */
class WaveformFocusListener extends FocusAdapter {
    final WaveformView view;

    WaveformFocusListener(WaveformView view) {
        this.view = view;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // A closed view, or one with no executive, ignores the focus, so it never makes its
        // configuration current.
        if (view.isDead() || view.executive == null) {
            return;
        }
        view.executive.setCurrentWcfg();
        view.refreshCursors();
    }
}
