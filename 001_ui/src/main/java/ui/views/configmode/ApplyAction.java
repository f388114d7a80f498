package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Apply button of the device properties dialog: closes the console command group of the
 * edits made so far, so that they stand, and leaves the dialog open.
 */
class ApplyAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  ApplyAction(DevicePropertiesDialog dialog) {
    super("Apply");
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The edits so far become one closed command group; modified is cleared because no unapplied
    // edit remains.
    dialog.endCommand();
    dialog.modified = false;
  }
}
