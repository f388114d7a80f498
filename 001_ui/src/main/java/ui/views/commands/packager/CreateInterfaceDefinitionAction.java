/*
 * Prompts for a vendor:library:name:version and checks that it has four fields. It runs two Tcl
 * commands that create a bus definition and an abstraction definition whose name carries an _rtl
 * suffix. It then looks both up in the repository by full name and opens them together in the bus
 * definition editor. A cancelled prompt, a malformed name or a failed command ends the run early,
 * and if either definition is not found no editor opens.
 */
package ui.views.commands.packager;

import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.base.bus.model.BusAbstraction;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.InterfaceDefinition;
import ui.data.coregen.IpRepository;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.busdef.BusDefinitionEditor;

/**
 * Creates a new interface: a bus definition and its abstraction definition, under the
 * vendor:library:name:version that the user gives; they open in the bus definition editor.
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
    // split drops trailing empty strings, so 'a:b:c:' gives three parts and is refused, while
    // 'a::c:d' gives four and passes with an empty library.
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
    if (!runTclCommands(Arrays.asList(
        "ipx::create_bus_definition {" + vendor + "} {" + library + "} {" + name + "} {" + version + "}",
        "ipx::create_abstraction_definition {" + vendor + "} {" + library + "} {" + name + "_rtl} {" + version + "}"))) {
      return;
    }
    // the new interface opens in the bus definition editor, where its ports are added
    BusDefinition bus = null;
    for (BusDefinition definition : IpRepository.getBusDefinitions()) {
      if (definition.getFullName().equals(vlnv)) {
        bus = definition;
      }
    }
    InterfaceDefinition abstraction = null;
    for (InterfaceDefinition definition : IpRepository.getInterfaceDefinitions()) {
      // For the input x:lib:bus:1.0 the abstraction looked for is x:lib:bus_rtl:1.0, the name that
      // the second command created.
      if (definition.getFullName().equals(vendor + ":" + library + ":" + name + "_rtl:" + version)) {
        abstraction = definition;
      }
    }
    if (bus != null && abstraction != null) {
      view.getViewModelA().openView(new BusDefinitionEditor(view, new BusAbstraction(bus, abstraction)));
    }
  }

  @Override
  protected String getCommandName() {
    return "CreateInterfaceDefinition";
  }
}
