package ui.views.commands.packager;

import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Creates a new interface: a bus definition and its abstraction definition, under the
 * vendor:library:name:version that the user gives.
 */
public class CreateInterfaceDefinitionAction extends PackagerAction {

  public CreateInterfaceDefinitionAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String vlnv = prompt("Create Interface Definition", "Interface (vendor:library:name:version):");
    if (vlnv == null) {
      return;
    }
    String[] parts = vlnv.split(":");
    if (parts.length != 4) {
      CustomOptionPane.showTextDialog(view.getFrame(), "'" + vlnv + "' is not of the form vendor:library:name:version.",
          "Create Interface Definition", JOptionPane.ERROR_MESSAGE);
      return;
    }
    String vendor = parts[0];
    String library = parts[1];
    String name = parts[2];
    String version = parts[3];
    runTclCommands(Arrays.asList(
        "ipx::create_bus_definition {" + vendor + "} {" + library + "} {" + name + "} {" + version + "}",
        "ipx::create_abstraction_definition {" + vendor + "} {" + library + "} {" + name + "_rtl} {" + version + "}"));
  }

  @Override
  protected String getCommandName() {
    return "CreateInterfaceDefinition";
  }
}
