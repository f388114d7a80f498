/*
 * Writes the mode chosen in the form's launch mode combo box into the selected configuration and
 * enables the dialog's OK button only when the mode really changes. Events fired while the panel
 * is updating, or with no configuration selected, are ignored.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.runconfig.model.RunConfiguration;
import ui.runconfig.model.RunMode;

/**
 * Listens for run mode combo box changes.
 *
 */
class RunModeAction extends AbstractAction {
    final RunConfigFormPanel owner;
    RunModeAction(RunConfigFormPanel section) {
        this.owner=section;
    }
    @Override
    public void actionPerformed(ActionEvent ev) {
        if (this.owner.panel.isUpdating()) return;
        RunConfiguration config = this.owner.panel.getConfig();
        if (config == null) return;
        String modeName = this.owner.panel.launchModeCombo.getSelectedString();
        // The selected string is mapped back to its index so the RunMode item itself can be read.
        int index = this.owner.panel.launchModeCombo.getIndex(modeName);
        RunMode newMode = (RunMode) this.owner.panel.launchModeCombo.getItemAt(index);
        if (config.getMode() != newMode) {
            config.setMode(newMode);
            this.owner.panel.owner.enableOkButton();
        }
    }
}
