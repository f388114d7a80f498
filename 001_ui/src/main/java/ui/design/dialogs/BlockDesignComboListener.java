/*
 * Opens the file chooser of its combo whenever an action event leaves the browse label selected.
 */
package ui.design.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class BlockDesignComboListener implements ActionListener {

  final CompareBlockDesignsDialog dialog;
  final BlockDesignComboBox combo;             // The combo

  /**
   * Constructor.
   *
   * @param combo owner
   * @param dialog
   */
  BlockDesignComboListener(BlockDesignComboBox combo, CompareBlockDesignsDialog dialog) {
    this.combo = combo;
    this.dialog = dialog;
  }

  /**
   * Handle action events.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Object obj = combo.getSelectedItem();
    // The label is compared ignoring case, so typing its text into the editable field also opens
    // the chooser.
    if ((obj instanceof String) && ((String)obj).equalsIgnoreCase(combo.browseItemLabel)) {
      combo.browseForFile();
    }
  }
}
