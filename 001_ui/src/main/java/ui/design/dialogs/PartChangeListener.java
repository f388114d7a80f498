/*
 * On each part change, enables or disables the dialog's Make active checkbox from
 * isSelectionUnchanged. Pre-change notifications are ignored, and an absent checkbox makes it a
 * no-op.
 */
package ui.design.dialogs;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class PartChangeListener implements ChangeListener2 {
  final OpenDesignDialog dialog;

  PartChangeListener(OpenDesignDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPreChange(ChangeEvent2 changeEvent) {}

  @Override
  public void onChange(ChangeEvent2 changeEvent) {
    if (dialog.makeActiveCheckBox != null) {
      dialog.makeActiveCheckBox.setEnabled(!dialog.isSelectionUnchanged());
    }
  }

}
