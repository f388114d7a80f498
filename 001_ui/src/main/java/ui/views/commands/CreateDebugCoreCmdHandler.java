/*
 * Prompts for a name and runs one Tcl command that creates an ila core of that name, enabled only
 * with a design open and no busy task.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Adds a logic analyzer debug core of the name that the user gives to the design.
 */
public class CreateDebugCoreCmdHandler extends FloorplanCmdHandler {

  public CreateDebugCoreCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "Debug core name:", (Resource) null, "Create Debug Core",
        JOptionPane.QUESTION_MESSAGE);
    // Cancel (null) or a blank entry runs nothing; the trimmed name is braced so Tcl reads it as
    // one word.
    if (name != null && !name.trim().isEmpty()) {
      runTclCommand("create_debug_core {" + name.trim() + "} ila");
    }
  }

  @Override
  public String getCommandId() {
    return "CreateDebugCore";
  }
}
