/*
 * Refreshes the export command shown in an ExportSimulationDialog once a value change on the IP
 * chooser field has finished.
 */
package ui.project.dialogs;

import javax.swing.SwingUtilities;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class ExportBrowseListener implements ChangeListener2 {
    final ExportSimulationDialog owner;

    ExportBrowseListener(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    @Override
    public void valueChanging(ChangeEvent2 event) {
        // Do nothing
    }

    @Override
    public void valueChanged(ChangeEvent2 event) {
        // The rebuild is queued on the Swing event thread, so it runs after the current event has
        // been handled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                owner.updateCommand();
            }

        });
    }
}
