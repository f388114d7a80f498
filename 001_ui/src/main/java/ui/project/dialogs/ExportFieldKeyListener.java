/*
 * Refreshes the export command of an ExportSimulationDialog each time a key is released in the IP
 * chooser's text field.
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
class ExportFieldKeyListener extends KeyAdapter {
    final ExportSimulationDialog owner;

    ExportFieldKeyListener(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        // The rebuild is deferred with invokeLater, so it reads the text after the key event has
        // been handled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                owner.updateCommand();
            }

        });
    }
}
