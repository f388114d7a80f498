/*
 * On each constraint set change, enables "Make active" only when the dialog's selection differs
 * from the project's current one; does nothing when the checkbox is absent.
 */
package ui.design.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConstraintSetItemListener implements ItemListener {
  final OpenDesignDialog dialog;

  ConstraintSetItemListener(OpenDesignDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (dialog.makeActiveCheckBox != null) {
      dialog.makeActiveCheckBox.setEnabled(!dialog.isSelectionUnchanged());
    }
  }

}
