/*
 * Recomputes the net dialog's OK state on every insert, removal or attribute change in the name
 * field or hierarchy chooser it is attached to.
 */
package ui.cellcreate;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NetNameListener implements DocumentListener {
  final CreateNetDialog owner;

  NetNameListener(CreateNetDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    this.owner.updateOkEnabled();
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    this.owner.updateOkEnabled();
  }

  @Override
  public void changedUpdate(DocumentEvent event) {
    this.owner.updateOkEnabled();
  }
}
