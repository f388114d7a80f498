/*
 * On a command key, or Alt with the button's mnemonic, detaches the given action listener from a
 * ResourceJXButton. It then passes the key event's time and a 100 ms interval to that button's
 * runIfIntervalElapsed.
 */
package ui.utils.swing.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class MnemonicKeyAdapter extends KeyAdapter {
    final ActionListener listener;
    final ResourceJXButton button;

    MnemonicKeyAdapter(ResourceJXButton button, ActionListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isCommandKey(e)
                || (e.isAltDown() && (e.getKeyCode() == button.getMnemonic()))) {
            // Once removed here, the listener is not re-added, so later action events skip it.
            button.removeActionListener(listener);
            button.runIfIntervalElapsed(e.getWhen(), 100L);
        }
    }
}
