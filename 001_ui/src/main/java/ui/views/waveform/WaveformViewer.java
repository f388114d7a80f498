package ui.views.waveform;

import ui.views.ContentView;
import ui.views.waveform.editor.WaveformEditor;

/**
 * Waveform editor component whose name is derived from its parent session.
 */
class WaveformViewer extends WaveformEditor {

    final WaveformToplevel toplevel;
    WaveformViewer(WaveformToplevel toplevel,ContentView contentView, WaveformView session) {
        super(contentView, session);
        this.toplevel = toplevel;
    }
    @Override
    public String getName() {
        return this.toplevel.session.getName() + "_viewer";
    }
}
