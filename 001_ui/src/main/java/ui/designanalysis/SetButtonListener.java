/*
 * Makes a click on the Set button of a modeless chooser apply the selection to the owning
 * CellInstanceField.
 */
package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetButtonListener implements ActionListener {

  final CellInstanceField instanceField;

  SetButtonListener(CellInstanceField instanceField) {
    this.instanceField = instanceField;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    instanceField.applySelection();
  }

}
