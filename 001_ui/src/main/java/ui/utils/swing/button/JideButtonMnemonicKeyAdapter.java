/*
 * Runs a ResourceJideButton2's deferred callback from the keyboard when SwingUtils reports a
 * command key, or when Alt is held with the mnemonic. It first detaches the given click-delay
 * listener, then tries the callback with a 100 ms gap.
 */
package ui.utils.swing.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class JideButtonMnemonicKeyAdapter extends KeyAdapter {
    final ActionListener listener;
    final ResourceJideButton2 button;

    JideButtonMnemonicKeyAdapter(ResourceJideButton2 button, ActionListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isCommandKey(e)
                || (e.isAltDown() && (e.getKeyCode() == button.getMnemonic()))) {
            // The listener stays removed after the first matching key; later action events of the
            // button skip it.
            button.removeActionListener(listener);
            button.runIfIntervalPassed(e.getWhen(), 100L);
        }
    }
}
