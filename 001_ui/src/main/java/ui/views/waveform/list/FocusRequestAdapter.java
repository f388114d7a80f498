/*
 * Hands keyboard focus from the name tree to the waveform's main panel whenever the tree gains
 * focus and no cell edit is open.
 */
package ui.views.waveform.list;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusRequestAdapter extends FocusAdapter {

    final NameTreePanel panel;

    FocusRequestAdapter(NameTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (!this.panel.isEditing()) {
            this.panel.waveform.getMainPanel().requestFocusInWindow();
        }
    }
}
