/*
 * When the watched dialog closes, runs the close hook and then clears the shared currentDialog, so
 * hasDialog and isDialogOpen report false.
 */
package ui.utils.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class DialogCloseListener extends WindowAdapter {
   final JDialog dialog;
   DialogCloseListener(JDialog dialog) {
      super();
      this.dialog = dialog;
   }
    @Override
    public void windowClosed(WindowEvent e) {
        CustomOptionPane.onDialogClosed(dialog);
        CustomOptionPane.currentDialog = null;
    }
}
