/*
 * Picks the target core from the selection or a prompt, then runs one Tcl command adding a probe
 * port to it.
 */
package ui.views.commands;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Adds a probe port to the selected debug core, or to the debug core that the user names.
 */
public class CreateDebugPortCmdHandler extends FloorplanCmdHandler {

  public CreateDebugPortCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    List<DataObject> cores = getSelectedOfKind(DataType.DEBUG_CORE);
    // With several cores selected only the first gets the port; with none, the user types the
    // core's name.
    String core = cores.isEmpty() ? CustomOptionPane.promptText(view.getFrame(), "Debug core:", (Resource) null,
        "Create Debug Port", JOptionPane.QUESTION_MESSAGE) : cores.get(0).getName();
    // Null from a cancelled prompt, or a blank name, runs nothing.
    if (core != null && !core.trim().isEmpty()) {
      runTclCommand("create_debug_port {" + core.trim() + "} probe");
    }
  }

  @Override
  public String getCommandId() {
    return "CreateDebugPort";
  }
}
