package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Help button of the device properties dialog: shows the dialog's help.
 */
class HelpAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  HelpAction(DevicePropertiesDialog dialog) {
    super("Help");
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only forwards to the dialog, which owns the help that is shown.
    dialog.showDialogHelp();
  }
}
