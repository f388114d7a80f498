package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Infers the bus interfaces of the packaged core from its ports, for all the interface
 * definitions that the catalog knows.
 */
public class BusInterfacesWizardAction extends PackagerAction {

  public BusInterfacesWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // No prompt is shown; the * pattern covers every interface definition at once.
    runTclCommand("ipx::infer_bus_interfaces * " + CURRENT_CORE);
  }

  @Override
  protected String getCommandName() {
    return "BusInterfacesWizard";
  }
}
