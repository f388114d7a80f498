/*
 * Opens the save-configuration dialog for the owner's customizer model, centred on the owner, with
 * a minimum size that depends on the layout mode.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.AppMode;
import ui.data.coregen.config.SaveConfigurationDialog;

class SaveConfigurationAction extends AbstractAction {
  final PresetsAction action;

  SaveConfigurationAction(PresetsAction action) {
    this.action = action;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    SaveConfigurationDialog dialog =
        new SaveConfigurationDialog(action.owner.customizerModel,
            action.owner, "Save Current Configuration...");
    // Example: a dialog preferring 350x300 becomes 400x400 in large layout, and 400x300 otherwise.
    int height = (AppMode.isLargeLayout()) ? 400 : 250;
    dialog.setSize(Math.max(400, dialog.getPreferredSize().width), Math.max(height,
        dialog.getPreferredSize().height));
    dialog.setLocationRelativeTo(action.owner);
    dialog.show();
  }
}
