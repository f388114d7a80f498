/*
 * Selection listener that makes the dialog recompute its OK button on every change event of the
 * simulation set list, adjusting events included.
 */
package ui.views.commands;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SimSetSelectListener implements ListSelectionListener {
  final SimSetSelectDialog dialog;
  
  SimSetSelectListener(SimSetSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  public void valueChanged(ListSelectionEvent lse) {
    dialog.updateButtons();
  }
}
