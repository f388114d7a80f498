/*
 * Prompts for an interface name, then runs a list: create the interface, then, with ports
 * selected, one property command assigning them all.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Creates an I/O interface of the name that the user gives, and makes the selected ports members
 * of it, so that they are planned together.
 */
public class CreatePortInterfaceCmdHandler extends FloorplanCmdHandler {

  public CreatePortInterfaceCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "Interface name:", (Resource) null, "Create I/O Port Interface",
        JOptionPane.QUESTION_MESSAGE);
    // Cancel or a blank name ends the command before anything runs.
    if (name == null || name.trim().isEmpty()) {
      return;
    }
    List<String> commands = new ArrayList<String>();
    commands.add("create_interface {" + name.trim() + "}");
    List<DataObject> ports = getSelectedOfKind(DataType.PORT);
    // With no selected ports, only the empty interface is created.
    if (!ports.isEmpty()) {
      // It follows the creation because it names the interface the first command makes; both use
      // the same trimmed name.
      commands.add("set_property INTERFACE {" + name.trim() + "} " + tclObjects("get_ports", ports));
    }
    runTclCommands(commands);
  }

  @Override
  public String getCommandId() {
    return "CreatePortInterface";
  }
}
