package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Infers the bus interfaces of the interface definition that the user names from the ports of the packaged core.
 */
public class AutoInferInterfaceAction extends PackagerAction {

  public AutoInferInterfaceAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String name = prompt("Auto Infer Interface", "Interface definition (vendor:library:name:version):");
    // A null answer runs nothing. The answer is passed whole as -vlnv, and its four-part form is
    // not checked here.
    if (name != null) {
      runTclCommand("ipx::infer_bus_interface -vlnv {" + name + "} " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "AutoInferInterface";
  }
}
