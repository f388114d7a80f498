/*
 * Makes a button click apply the field's selection; CellInstanceField puts it on the OK button of
 * modeless, OK-only choosers.
 */
package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelessOkListener implements ActionListener {

  final CellInstanceField instanceField;

  ModelessOkListener(CellInstanceField instanceField) {
    this.instanceField = instanceField;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    instanceField.applySelection();
  }

}
