package ui.views.configmode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * The "Restore Defaults" button of the device properties dialog: sets every property that the
 * dialog shows back to its default value, and shows the defaults.
 */
class ExtraButtonAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  ExtraButtonAction(DevicePropertiesDialog dialog) {
    super("Restore Defaults");
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The loop runs over a copy of the keys, so a reset or refresh that changes the map does not
    // disturb it.
    for (String property : new ArrayList<String>(dialog.propertyComponents.keySet())) {
      Component component = dialog.propertyComponents.get(property);
      // Disabled fields keep their values.
      if (component != null && component.isEnabled()) {
        dialog.resetProperty(dialog.designView.getContext(), property);
        dialog.refreshComponent(property);
      }
    }
    // Set even when no field was enabled and nothing was reset.
    dialog.modified = true;
  }
}
