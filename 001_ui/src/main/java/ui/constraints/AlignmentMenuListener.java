/*
 * Applies an alignment chosen from the popup menu: the clicked menu item's text is written into
 * the Alignment column of each editable row.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;
import ui.data.timing.clock.constr.constraints.DelayConstraint;

class AlignmentMenuListener implements ActionListener {

  final ConstraintTablePanel panel;
  AlignmentMenuListener(ConstraintTablePanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    MenuItem src = (MenuItem)e.getSource();
    ConstraintTableModel model = panel.getDelayModel();
    int column = model.getColumnIndex(panel.supportsCenterAlignment() ? 
                                   ConstraintTableModel.COLUMN_ALIGNMENT :
                                   ConstraintTableModel.COLUMN_ALIGNMENT);
    String text = src.getText();
    // getCheckedRows(false) keeps only editable rows. Each row's index comes from the panel, and
    // the model's setValueAt makes the change.
    for (DelayConstraint constraint : panel.getCheckedRows(false)) {
      Integer row = Integer.valueOf(panel.getRowIndex(constraint));
      model.setValueAt(text, row, column);
    }
  }
}
