/*
 * Click handler for the copy button that duplicates the selected configuration without calling
 * updateButtons itself.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyListener implements ActionListener {

    final RunConfigListPanel panel;

    CopyListener(RunConfigListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.copySelected();
    }
}
