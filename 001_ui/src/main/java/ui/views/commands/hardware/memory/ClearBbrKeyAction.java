/*
 * A hardware object command that asks for confirmation and then runs clear_hw_bbr_key once on all
 * the selected devices. Those devices are named through get_hw_devices in the command that the
 * base class builds.
 */
package ui.views.commands.hardware.memory;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Clears the encryption key from the battery-backed RAM of the selected devices, after the user
 * confirms.
 */
public class ClearBbrKeyAction extends HardwareObjectsAction {

  public ClearBbrKeyAction(ProjectView view) {
    super(view, "clear_hw_bbr_key", "get_hw_devices", DataType.HW_DEVICE);
  }

  @Override
  protected void run() {
    List<DataObject> devices = getTargets();
    // With no device selected, the method returns before showing any dialog.
    if (devices.isEmpty()) {
      return;
    }
    int answer = CustomOptionPane.showTitledDialog(view.getFrame(),
        "Clear the key from the battery-backed RAM of the selected devices?", "Clear BBR Key",
        JOptionPane.OK_CANCEL_OPTION);
    // Any answer other than OK leaves the keys untouched.
    if (answer == JOptionPane.OK_OPTION) {
      runTclCommand(buildCommand(devices));
    }
  }

  @Override
  public String getActionName() {
    return "ClearBbrKey";
  }
}
