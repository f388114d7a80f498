package ui.design.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Listen for key presses on the name field. */
class NameFieldKeyListener extends KeyAdapter {
  final NameValueDialog dialog;

  /**
   * Re-checks the OK button whenever the name text changes.
   */
  NameFieldKeyListener(NameValueDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    dialog.updateOkEnabled();
  }


}
