package ui.views;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;

/**
 * Edits a property of all selected objects at once: the user names the property and its value,
 * and the value is set on each selected object of a kind that has properties in the database.
 */
public class ShowPropertyEditorAction extends ViewAction {

  /** The Tcl getter of each kind of object whose properties can be set. */
  private static final Map<BlockKind, String> GETTERS = new LinkedHashMap<BlockKind, String>();

  static {
    // The LinkedHashMap keeps this order, so the parts of the Tcl expression always come in this
    // order.
    GETTERS.put(DataType.INSTANCE, "get_cells");
    GETTERS.put(DataType.NET, "get_nets");
    GETTERS.put(DataType.PORT, "get_ports");
    // Terminals and instance terminals both go through get_pins, each as its own part when both
    // are selected.
    GETTERS.put(DataType.TERMINAL, "get_pins");
    GETTERS.put(DataType.INST_TERM, "get_pins");
    GETTERS.put(DataType.SITE, "get_sites");
    GETTERS.put(DataType.BEL, "get_bels");
    GETTERS.put(DataType.PACKAGE_PIN, "get_package_pins");
    GETTERS.put(DataType.IOBANK, "get_iobanks");
    GETTERS.put(DataType.CLOCK_REGION, "get_clock_regions");
    GETTERS.put(DataType.SRC_FILE, "get_files");
    GETTERS.put(DataType.FILE_SET, "get_filesets");
    GETTERS.put(DataType.EXP_RUN, "get_runs");
  }

  public ShowPropertyEditorAction(ProjectView view) {
    super(view);
  }

  /** The Tcl expression of the selected objects whose properties can be set, or null when there is none. */
  private String selectedObjects() {
    List<String> parts = new ArrayList<String>();
    for (Map.Entry<BlockKind, String> getter : GETTERS.entrySet()) {
      List<DataObject> ofKind = getSelectedOfKind(getter.getKey());
      if (!ofKind.isEmpty()) {
        parts.add(tclObjects(getter.getValue(), ofKind));
      }
    }
    if (parts.isEmpty()) {
      return null;
    }
    // One kind gives its expression alone. Two give for example "[concat [get_cells ...] [get_nets
    // ...]]".
    return parts.size() == 1 ? parts.get(0) : "[concat " + String.join(" ", parts) + "]";
  }

  @Override
  protected boolean canRun() {
    // The full expression is built on every check, so a change in the selection shows up at once.
    return !isBusy() && selectedObjects() != null;
  }

  private String prompt(String label) {
    String text = CustomOptionPane.promptText(view.getFrame(), label, (Resource) null, "Property Editor",
        JOptionPane.QUESTION_MESSAGE);
    // A cancelled or blank answer gives null; any other answer is trimmed.
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  @Override
  protected void run() {
    String objects = selectedObjects();
    if (objects == null) {
      return;
    }
    String property = prompt("Property:");
    if (property == null) {
      return;
    }
    // The value is neither trimmed nor checked for blank; only a cancelled prompt stops the
    // command.
    String value = CustomOptionPane.promptText(view.getFrame(), "Value of " + property + ":", (Resource) null,
        "Property Editor", JOptionPane.QUESTION_MESSAGE);
    if (value != null) {
      // The property and the value are each wrapped in braces in the set_property command.
      runTclCommand("set_property {" + property + "} {" + value + "} " + objects);
    }
  }

  @Override
  protected String getCommandName() {
    return "ShowPropertyEditor";
  }
}
