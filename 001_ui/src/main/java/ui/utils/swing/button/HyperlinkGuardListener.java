/*
 * Wraps one action listener of a HyperlinkButton. It forwards each event unless the button's
 * hyperlink flag is set and isCommandActive returns true, in which case the event is dropped.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HyperlinkGuardListener implements ActionListener {

    final ActionListener delegate;
    final HyperlinkButton button;

    HyperlinkGuardListener(HyperlinkButton button, ActionListener l) {
        this.button = button;
        delegate = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the flag is off, isCommandActive is never called, thanks to short-circuit
        // evaluation.
        if (!button.hyperlink || !button.isCommandActive()) {
            delegate.actionPerformed(e);
        }
    }
}
