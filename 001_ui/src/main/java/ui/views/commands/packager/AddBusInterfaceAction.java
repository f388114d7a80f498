package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Adds a bus interface of the name that the user gives to the packaged core.
 */
public class AddBusInterfaceAction extends PackagerAction {

  public AddBusInterfaceAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String name = prompt("Add Bus Interface", "Bus interface name:");
    // A null answer from the prompt runs nothing; any other answer is passed as the interface
    // name.
    if (name != null) {
      runTclCommand("ipx::add_bus_interface {" + name + "} " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "AddBusInterface";
  }
}
