/*
 * Reacts to the simulator combo and the option check boxes of an ExportSimulationDialog by
 * rebuilding the command preview.
 */
package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener for Dialog
 * 
 * 
 */
class ExportActionListener implements ActionListener {
    final ExportSimulationDialog owner;

    ExportActionListener(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only a simulator change affects the library field and the OK button; check box changes
        // need only a new command string.
        if (e.getSource().equals(owner.simulatorCombo)) {
            owner.updateLibraryField();
            owner.updateButtons();
        }
        owner.updateCommand();
    }
}
