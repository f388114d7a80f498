/*
 * Listens to a file chooser field of an ExportSimulationDialog and, once a value change has
 * finished, rebuilds the command and re-evaluates the OK button.
 */
package ui.project.dialogs;

import javax.swing.SwingUtilities;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class ExportFieldListener implements ChangeListener2 {
    final ExportSimulationDialog owner;

    ExportFieldListener(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    /**
     * Intermediate changes are ignored, so only the final value triggers an update.
     */
    @Override
    public void valueChanging(ChangeEvent2 event) {
        // Do nothing
    }

    @Override
    public void valueChanged(ChangeEvent2 event) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                owner.updateCommand();
                owner.updateButtons();
            }

        });
    }
}
