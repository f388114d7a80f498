/*
 * A waveform view that keeps its WaveformViewer and creates a refresh timer each time Swing adds
 * it to a displayable hierarchy. That timer finishes presenting the view.
 */
package app.waveform.view;

import java.io.File;

import ui.views.ContentView;
import ui.views.waveform.WaveformView;

class TimedWaveformPanel extends WaveformView {

    final WaveformViewer owner;

    TimedWaveformPanel(WaveformViewer owner, ContentView contentView, File analyzerView,
            File wcfgView, long firstChange, long lastChange, boolean reloadDB) {
        super(contentView, analyzerView, wcfgView, firstChange, lastChange, reloadDB);
        this.owner = owner;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Arguments: initial delay 1200, repeating, not coalescing.
        new WaveformRefreshTimer(this, 1200, true, false, "Waveform: Add Notify Timer");
    }
}
