/*
 * Copies the show-page check box into the selected configuration's enabled flag and enables OK
 * only when the value actually changes. Clicks made while fields are being refreshed, or with
 * nothing selected, are ignored.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.runconfig.model.RunConfiguration;

class ShowPageToggleListener implements ActionListener {

    final RunConfigFormPanel panel;

    ShowPageToggleListener(RunConfigFormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.panel.isUpdating()) return;

        RunConfiguration config = panel.panel.getConfig();
        if (config == null) return;

        boolean selected = panel.panel.showPageCheck.isSelected();
        if (config.isEnabled() != selected) {
            config.setEnabled(selected);
            panel.panel.owner.enableOkButton();
        }
    }
}
