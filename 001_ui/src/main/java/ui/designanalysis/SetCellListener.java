/*
 * Applies the field's selection when OK is clicked on a modeless chooser that also offers Set and
 * Append.
 */
package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetCellListener implements ActionListener {

  final CellInstanceField instanceField;

  SetCellListener(CellInstanceField instanceField) {
    this.instanceField = instanceField;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    instanceField.applySelection();
  }

}
