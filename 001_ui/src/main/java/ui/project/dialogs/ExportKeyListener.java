/*
 * Rebuilds the command preview and the OK button state of an ExportSimulationDialog whenever a key
 * is released in a file chooser's text field.
 */
package ui.project.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Key Listener for Dialog
 * 
 * 
 */
class ExportKeyListener extends KeyAdapter {
    final ExportSimulationDialog owner;

    ExportKeyListener(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        // The updates run later on the event thread, so they read the field's final text.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                owner.updateCommand();
                owner.updateButtons();
            }

        });
    }
}
