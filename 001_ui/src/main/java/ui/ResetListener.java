/*
 * Action listener that runs ActionRunner.reset with true whenever it fires, holding the project
 * window given at construction.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.ActionRunner;

class ResetListener implements ActionListener {
    final ProjectWindow owner;

    ResetListener(ProjectWindow projectWindow) {
        owner = projectWindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ActionRunner.reset(true);
    }
}
