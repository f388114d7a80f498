package ui.views.configmode;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Follows the device properties dialog: when it is hidden, its command group is closed and its
 * listeners of property changes are removed.
 */
class DialogComponentListener extends ComponentAdapter {

  final DevicePropertiesDialog dialog;

  DialogComponentListener(DevicePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    // Any way of hiding the dialog ends its command group and stops it from receiving property
    // changes while it is not shown.
    dialog.endCommand();
    ui.frmwork.ConfigRegistry.getInstance().removeListener(dialog);
  }
}
