/*
 * Wraps the dialog's closeDialog call in a Swing action named Close.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape in the device properties dialog: closes the dialog.
 */
class CloseDialogAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  CloseDialogAction(DevicePropertiesDialog dialog) {
    // The name given to super becomes the action's NAME value, the text a button shows.
    super("Close");
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.closeDialog();
  }
}
