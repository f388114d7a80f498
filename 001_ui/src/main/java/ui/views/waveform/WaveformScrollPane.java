/*
 * A scroll pane from the shared factory that holds the viewer. It reports the style's empty insets
 * and takes its component name from the session name plus "_scrollPane", so each window's pane
 * gets its own name.
 */
package ui.views.waveform;

import java.awt.Component;
import java.awt.Insets;

import ui.utils.swing.ScrollPaneFactory;
import ui.views.waveform.shared.WaveformStyle;

class WaveformScrollPane extends ScrollPaneFactory {
    final WaveformToplevel toplevel;

    WaveformScrollPane(WaveformToplevel toplevel, Component view, boolean enforceMinimumSize) {
        super(view, enforceMinimumSize);
        this.toplevel = toplevel;
    }

    @Override
    public Insets getInsets() {
        return WaveformStyle.EMPTY_INSETS;
    }
    @Override
    public String getName() {
        return toplevel.session.getName() + "_scrollPane";
    }


}
