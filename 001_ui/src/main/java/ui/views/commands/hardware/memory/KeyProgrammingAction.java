package ui.views.commands.hardware.memory;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Base of the commands that program an encryption key into the selected device: the user picks
 * the key file, confirms, and the key is programmed into the key store that the command names
 * (the battery-backed RAM or the eFUSEs).
 */
public abstract class KeyProgrammingAction extends HardwareObjectsAction {

  /** The key store, as program_hw_devices names it: bbr or efuse. */
  private final String keyStore;

  protected KeyProgrammingAction(ProjectView view, String keyStore) {
    // The command given here is never run; run builds its own two commands.
    super(view, "program_hw_devices", "get_hw_devices", DataType.HW_DEVICE);
    this.keyStore = keyStore;
  }

  /** The question that the user confirms before the key is programmed. */
  protected abstract String getConfirmation();

  @Override
  protected void run() {
    List<DataObject> devices = getTargets();
    if (devices.isEmpty()) {
      return;
    }
    String keyFile = FileDialogs.chooseFile(view.getFrame(), getCommandName(), new String[] {"nky"},
        "Encryption Key Files", false);
    if (keyFile == null) {
      return;
    }
    // The confirmation comes after the file is chosen, so cancelling either step programs nothing.
    int answer = CustomOptionPane.showTitledDialog(view.getFrame(), getConfirmation(), getCommandName(),
        JOptionPane.OK_CANCEL_OPTION);
    if (answer != JOptionPane.OK_OPTION) {
      return;
    }
    // Only the first selected device is programmed.
    String device = objectsOf(devices.subList(0, 1));
    // PROGRAM.KEY_FILE is set on the device before programming, so the key step finds the file.
    runTclCommands(Arrays.asList(
        "set_property PROGRAM.KEY_FILE {" + keyFile.replace('\\', '/') + "} " + device,
        "program_hw_devices -key " + keyStore + " " + device));
  }
}
