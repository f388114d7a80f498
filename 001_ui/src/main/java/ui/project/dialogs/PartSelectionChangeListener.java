/*
 * Enables the part chooser and its text field exactly while the dialog's select-new-part radio
 * button is selected, and updates both on every change event.
 */
package ui.project.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PartSelectionChangeListener implements ChangeListener {

  final OpenProjectPartDialog dialog;
  
  PartSelectionChangeListener(OpenProjectPartDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void stateChanged(ChangeEvent evt) {
    dialog.partChooser.getTextField().setEnabled(dialog.selectNewPartButton.isSelected());
    dialog.partChooser.setEnabled(dialog.selectNewPartButton.isSelected());
  }
  
}
