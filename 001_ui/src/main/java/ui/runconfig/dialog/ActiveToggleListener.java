/*
 * Handles clicks on the active check box by letting a configuration become active but never
 * inactive. On activation it asks the dialog to clear the flag on the other configurations,
 * refresh the selection later, and enable OK.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.runconfig.model.RunConfiguration;

class ActiveToggleListener implements ActionListener {

  final RunConfigFormPanel panel;

  ActiveToggleListener(RunConfigFormPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (panel.panel.isUpdating()) return;

    RunConfiguration config = panel.panel.getConfig();
    if (config == null) return;

    boolean active = config.isActive();
    // Unchecking snaps the box back to checked, so from here on it is always selected. The branch
    // below therefore runs only when an inactive configuration is being activated.
    if (!panel.panel.activeCheck.isSelected()) {
      // La configurazione attiva non si puo' deselezionare
      panel.panel.activeCheck.setSelected(true);
    }

    // Assegno activeness
    if (active != panel.panel.activeCheck.isSelected()) {
      config.setActive(panel.panel.activeCheck.isSelected());
      panel.panel.owner.deactivateOthers(config);

      SwingUtilities.invokeLater(() -> {
        panel.panel.owner.ensureSelection();
      });

      panel.panel.owner.enableOkButton();
    }

  }
}
