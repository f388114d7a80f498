/*
 * Restores the cursor that WaitCursorPressAdapter saved, on each action event of a ResourceButton
 * with the wait cursor enabled.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WaitCursorRestoreListener implements ActionListener {
    final ResourceButton button;

    WaitCursorRestoreListener(ResourceButton button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (button.waitCursorEnabled) {
            // invokeLater defers the restore to a later pass of the event queue, so the wait
            // cursor stays up while the remaining action listeners of this event run.
            SwingUtilities.invokeLater(() -> button.setCursor(button.savedCursor));
        }
    }
}
