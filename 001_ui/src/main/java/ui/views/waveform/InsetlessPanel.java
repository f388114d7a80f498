/*
 * A panel with a chosen layout that always reports the shared WaveformStyle.EMPTY_INSETS, in place
 * of any insets its border would give.
 */
package ui.views.waveform;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.views.waveform.shared.WaveformStyle;

class InsetlessPanel extends JPanel {

    final WaveformToplevel toplevel;
    InsetlessPanel(WaveformToplevel toplevel, LayoutManager layoutManager) {
        super(layoutManager);
        this.toplevel = toplevel;
    }

    @Override
    public Insets getInsets() {
        return WaveformStyle.EMPTY_INSETS;
    }
}
