/*
 * Keeps the pin dialog's From/To labels and spinners enabled only while the bus checkbox is
 * ticked, by copying its state to all four components on each click.
 */
package ui.cellcreate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PinBusToggleListener implements ActionListener {
  final CreatePinDialog owner;

  PinBusToggleListener(CreatePinDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    boolean selected = this.owner.busCheckBox.isSelected();
    this.owner.fromLabel.setEnabled(selected);
    this.owner.fromField.setEnabled(selected);
    this.owner.toLabel.setEnabled(selected);
    this.owner.toField.setEnabled(selected);
  }
}
