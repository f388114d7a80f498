/*
 * Forwards a button click to the cell field's appendSelection; CellInstanceField attaches it to
 * the Append button of modeless choosers.
 */
package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppendListener implements ActionListener {

  final CellInstanceField instanceField;

  AppendListener(CellInstanceField instanceField) {
    this.instanceField = instanceField;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    instanceField.appendSelection();
  }

}
