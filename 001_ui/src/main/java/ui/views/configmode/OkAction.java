package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The OK button of the device properties dialog: closes the dialog with its edits.
 */
class OkAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  OkAction(DevicePropertiesDialog dialog) {
    super("OK");
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The same steps as Apply come first, so modified is already false when onOk runs.
    dialog.endCommand();
    dialog.modified = false;
    dialog.onOk();
  }
}
