package ui.views.commands;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.crossprobe.CrossProbe;

/**
 * Opens the source file of the selected design object in the text editor at the line of its
 * source (for a cell, where it is instantiated), or, for the definition variant, where its module
 * is defined. The database keeps both places as properties of the object.
 */
public class GotoSourceAction extends ViewAction {

  /** The Tcl getter of each kind of object whose source can be shown. */
  private static final Map<BlockKind, String> GETTERS = new LinkedHashMap<BlockKind, String>();

  static {
    // A LinkedHashMap keeps the kinds in this order when they are passed to the selection query.
    GETTERS.put(DataType.INSTANCE, "get_cells");
    GETTERS.put(DataType.NET, "get_nets");
    GETTERS.put(DataType.PORT, "get_ports");
    GETTERS.put(DataType.TERMINAL, "get_pins");
    GETTERS.put(DataType.XDC_COMMAND, "get_constraints");
  }

  /** Whether the instantiation is shown (or the definition). */
  private final boolean instantiation;

  public GotoSourceAction(ProjectView view, boolean instantiation) {
    super(view);
    this.instantiation = instantiation;
  }

  /** The selected object whose source is shown: the first of a kind that has a source. */
  private DataObject getTarget() {
    // Only the first matching object is used; any others in the selection are ignored.
    List<DataObject> objects = getSelectedOfKind(GETTERS.keySet().toArray(new BlockKind[0]));
    return objects.isEmpty() ? null : objects.get(0);
  }

  @Override
  protected boolean canRun() {
    return getTarget() != null;
  }

  @Override
  protected void run() {
    DataObject target = getTarget();
    if (target == null) {
      return;
    }
    // The target's kind is always a key of GETTERS, because the selection was filtered by those
    // keys.
    String object = tclObjects(GETTERS.get(target.getKind()), Collections.singletonList(target));
    // The definition variant reads DEF_FILE_NAME and DEF_LINE_NUMBER instead of FILE_NAME and
    // LINE_NUMBER.
    String prefix = isDefinition() ? "DEF_" : "";
    String file = evalTclResult("get_property " + prefix + "FILE_NAME " + object);
    // An object without a recorded file opens nothing.
    if (file == null || file.trim().isEmpty()) {
      return;
    }
    int line = 1;
    String lineText = evalTclResult("get_property " + prefix + "LINE_NUMBER " + object);
    if (lineText != null && lineText.trim().matches("\\d+")) {
      line = Integer.parseInt(lineText.trim());
    }
    CrossProbe.openSourceFile(view.getDialogOwner(), new File(file.trim()), line, false);
  }

  /** Whether the place shown is the definition of the object's module (or the object's own source). */
  protected boolean isDefinition() {
    return false;
  }

  @Override
  protected String getCommandName() {
    // The flag only changes the command name; which properties are read depends on isDefinition.
    return instantiation ? "GotoInstantiation" : "GotoSource";
  }
}
