package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Handle the "Edit Selected Rows..." menu item
class EditSelectedRowsListener implements ActionListener {
  final CombinationalConstraintsPanel2 panel;

  EditSelectedRowsListener(CombinationalConstraintsPanel2 panel) {
    this.panel = panel;
  }

  /**
   * This opens the same dialog as the batch-edit path, stopping any cell edit first.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Edit the selected rows
    panel.showBatchEditDialog();
  }
}
