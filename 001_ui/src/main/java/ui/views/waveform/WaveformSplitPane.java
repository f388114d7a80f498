/*
 * The split pane of the waveform window. It posts the window's pending layout task once the first
 * divider has a real location, and it keeps the list's own inner divider fixed while the user
 * drags the outer one. It also reports the style's empty insets.
 */
package ui.views.waveform;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Insets;

import javax.swing.SwingUtilities;

import ui.utils.setup.ContentSplitPane;
import ui.views.waveform.shared.WaveformStyle;

class WaveformSplitPane extends ContentSplitPane {

    final WaveformToplevel toplevel;

    WaveformSplitPane(WaveformToplevel toplevel, int orientation) {
        super(orientation);
        this.toplevel = toplevel;
    }

    @Override
    public void doLayout() {
        super.doLayout();
        // getDividerLocation(0) is -1 until the divider is placed, so the task waits for a later
        // layout; setting it to null afterwards limits it to one run.
        if (toplevel.pendingLayoutTask != null && getDividerLocation(0) != -1) {
            // run once, at the tail end of the event queue
            SwingUtilities.invokeLater(toplevel.pendingLayoutTask);
            toplevel.pendingLayoutTask = null;
        }
    }

    @Override
    protected void finishDraggingTo(JideSplitPaneDivider divider, int location) {
        // protect the content from tracking the divider drag
        int topDivLoc = toplevel.waveformPanel.getDividerLocation();
        super.finishDraggingTo(divider, location);
        toplevel.waveformPanel.setDividerLocation(topDivLoc);
    }

    @Override
    public Insets getInsets() {
        return WaveformStyle.EMPTY_INSETS;
    }
}
