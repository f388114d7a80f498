package ui.views.commands.hardware.memory;

import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.reports.CellChooserBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Adds a configuration memory device to the selected hardware device: the user chooses the memory
 * part (among those of the installation, else names it), and the device gets a configuration
 * memory of that part.
 */
public class AddConfigMemoryAction extends HardwareObjectsAction {

  public AddConfigMemoryAction(ProjectView view) {
    super(view, "create_hw_cfgmem", "get_hw_devices", DataType.HW_DEVICE);
  }

  /** The Tcl expression of the device that gets the memory. */
  protected String getDeviceExpression() {
    List<DataObject> devices = getTargets();
    // Only the first selected device gets the memory; null means no device is selected.
    return devices.isEmpty() ? null : objectsOf(devices.subList(0, 1));
  }

  @Override
  protected void run() {
    String device = getDeviceExpression();
    if (device == null) {
      return;
    }
    String parts = evalTclResult("get_cfgmem_parts -quiet");
    // A null or empty part list leaves no choices, so the user types the part name instead.
    Object[] choices = (parts == null) ? new Object[0] : CellChooserBase.splitList(parts).toArray();
    Object part = choices.length == 0
        ? CustomOptionPane.promptText(view.getFrame(), "Configuration memory part:", (Resource) null,
            "Add Configuration Memory Device", JOptionPane.QUESTION_MESSAGE)
        : JOptionPane.showInputDialog(view.getFrame(), "Configuration memory part:", "Add Configuration Memory Device",
            JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
    // A cancelled or blank answer runs nothing, and the name is trimmed.
    if (part != null && !part.toString().trim().isEmpty()) {
      // The name is looked up again and the first matching part is used.
      runTclCommand("create_hw_cfgmem -hw_device " + device + " [lindex [get_cfgmem_parts {" + part.toString().trim() + "}] 0]");
    }
  }

  @Override
  public String getActionName() {
    return "AddConfigMemory";
  }
}
