package ui.design.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Listen for key presses on the value field. */
class ValueFieldKeyListener extends KeyAdapter {
  final NameValueDialog dialog;

  /**
   * Re-checks the OK button whenever the value text changes, since edits depend on both fields.
   */
  ValueFieldKeyListener(NameValueDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    dialog.updateOkEnabled();
  }
}
