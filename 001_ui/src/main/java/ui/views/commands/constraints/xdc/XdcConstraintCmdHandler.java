package ui.views.commands.constraints.xdc;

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
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Base of the commands that add a timing constraint of the XDC language to the open design: the
 * user edits the constraint's arguments, which the command fills in from the selection first
 * (the selected ports, pins, nets and cells as the constraint's objects, or as the start and end
 * of its paths), and the constraint is applied to the design.
 */
public abstract class XdcConstraintCmdHandler extends FloorplanCmdHandler {

  /** How the selection fills the arguments in. */
  protected enum Objects {
    /** The selection is not used. */
    NONE,
    /** The selected objects are the constraint's objects, after its other arguments. */
    TARGETS,
    /** The first selected object starts the paths, the others end them. */
    PATHS
  }

  /** The Tcl getter of each kind of object that a constraint takes. */
  private static final Map<BlockKind, String> GETTERS = new LinkedHashMap<BlockKind, String>();

  static {
    // Insertion order fixes the order of the parts in expressionOf. Terminals and instance
    // terminals are separate keys, so a selection with both yields two get_pins parts.
    GETTERS.put(DataType.PORT, "get_ports");
    GETTERS.put(DataType.TERMINAL, "get_pins");
    GETTERS.put(DataType.INST_TERM, "get_pins");
    GETTERS.put(DataType.NET, "get_nets");
    GETTERS.put(DataType.INSTANCE, "get_cells");
  }

  /** The XDC command of the constraint. */
  private final String xdcCommand;

  /** The arguments that the prompt starts with, before the objects. */
  private final String defaultArguments;

  /** How the selection fills the arguments in. */
  private final Objects objects;

  protected XdcConstraintCmdHandler(FloorplanView view, String xdcCommand, String defaultArguments, Objects objects) {
    super(view);
    this.xdcCommand = xdcCommand;
    this.defaultArguments = defaultArguments;
    this.objects = objects;
  }

  public String getXdcCommand() {
    return xdcCommand;
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  /** The selected objects that a constraint takes. */
  private List<DataObject> getConstrainedObjects() {
    // Objects of any other kind are left out, so they never reach the arguments.
    return getSelectedOfKind(GETTERS.keySet().toArray(new BlockKind[0]));
  }

  /** The Tcl expression of the objects, one getter for each kind among them. */
  static String expressionOf(List<DataObject> selected) {
    // There is one part for each kind present, in GETTERS order. A port and a net give [concat
    // <get_ports part> <get_nets part>], a lone port gives its part alone, and no matching object
    // gives the empty string.
    List<String> parts = new ArrayList<String>();
    for (Map.Entry<BlockKind, String> getter : GETTERS.entrySet()) {
      List<DataObject> ofKind = new ArrayList<DataObject>();
      for (DataObject object : selected) {
        // Kinds are compared with ==, so an object counts only under its exact key.
        if (object.getKind() == getter.getKey()) {
          ofKind.add(object);
        }
      }
      if (!ofKind.isEmpty()) {
        parts.add(tclObjects(getter.getValue(), ofKind));
      }
    }
    if (parts.isEmpty()) {
      return "";
    }
    return parts.size() == 1 ? parts.get(0) : "[concat " + String.join(" ", parts) + "]";
  }

  /** The arguments that the prompt starts with: the default ones and the selection. */
  protected String getInitialArguments() {
    List<DataObject> selected = getConstrainedObjects();
    StringBuilder arguments = new StringBuilder(defaultArguments);
    // An empty selection leaves the defaults as they are, whatever the mode.
    if (objects == Objects.TARGETS && !selected.isEmpty()) {
      // The space goes in only after non-empty defaults, so empty defaults give no leading space.
      arguments.append(arguments.length() > 0 ? " " : "").append(expressionOf(selected));
    } else if (objects == Objects.PATHS && !selected.isEmpty()) {
      if (arguments.length() > 0) {
        arguments.append(' ');
      }
      // A single object can only be an end point. With A, B and C selected in that order, the
      // result is -from A -to B C, each written as its getter expression.
      if (selected.size() == 1) {
        arguments.append("-to ").append(expressionOf(selected));
      } else {
        arguments.append("-from ").append(expressionOf(selected.subList(0, 1)))
            .append(" -to ").append(expressionOf(selected.subList(1, selected.size())));
      }
    }
    return arguments.toString();
  }

  /**
   * Lets the user edit the constraint's arguments, starting from the given ones, and applies the
   * constraint with them.
   */
  protected void editAndApply(String initialArguments) {
    Object answer = CustomOptionPane.promptInput(view.getFrame(), xdcCommand + " arguments:", (Resource) null,
        getCommandName(), JOptionPane.QUESTION_MESSAGE, null, null, initialArguments);
    // Cancel gives null, and a blank answer does nothing; otherwise the trimmed text follows the
    // command name.
    if (answer != null && !answer.toString().trim().isEmpty()) {
      runTclCommand(xdcCommand + " " + answer.toString().trim());
    }
  }

  /**
   * Lets the user edit the constraint for the paths from the given start points to the given end
   * points (Tcl expressions; an empty one leaves that side open).
   */
  public void showDialog(String from, String to) {
    // Unlike run, this ignores the selection and the mode; both sides null or empty leave only the
    // defaults.
    StringBuilder arguments = new StringBuilder(defaultArguments);
    if (from != null && !from.isEmpty()) {
      arguments.append(arguments.length() > 0 ? " " : "").append("-from ").append(from);
    }
    if (to != null && !to.isEmpty()) {
      arguments.append(arguments.length() > 0 ? " " : "").append("-to ").append(to);
    }
    editAndApply(arguments.toString());
  }

  @Override
  protected void run() {
    editAndApply(getInitialArguments());
  }
}
