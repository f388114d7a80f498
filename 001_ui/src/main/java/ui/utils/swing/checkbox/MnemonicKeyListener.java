/*
 * Handles key presses on a ResourceCheckBox, letting through only an activation key or Alt with
 * the box's mnemonic key. It then detaches the pending ResetClickListener from the box and runs
 * the pending action if more than 100 ms passed since the last recorded press.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class MnemonicKeyListener extends KeyAdapter {
    final ActionListener pendingListener;
    final ResourceCheckBox checkBox;

    MnemonicKeyListener(ResourceCheckBox checkBox, ActionListener pendingActionListener) {
        this.checkBox = checkBox;
        this.pendingListener = pendingActionListener;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (!SwingUtils.isActivationKey(e) && (!e.isAltDown() || e.getKeyCode() != checkBox.getMnemonic())) {
            return;
        }

        checkBox.removeActionListener(pendingListener);

        checkBox.runIfHeld(e.getWhen(), 100L);
    }
}
