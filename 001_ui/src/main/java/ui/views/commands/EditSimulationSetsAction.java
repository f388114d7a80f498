package ui.views.commands;

import ui.views.ProjectView;

/**
 * Adds a simulation set to the project under the name that the user gives.
 */
public class EditSimulationSetsAction extends EditConstraintsSetsAction {

  public EditSimulationSetsAction(ProjectView view) {
    super(view);
  }

  @Override
  protected String getSetOption() {
    // Makes the inherited prompt create a simulation set, for example create_fileset -simset
    // {sim_2}.
    return "-simset";
  }

  @Override
  protected String getTitle() {
    return "Create Simulation Set";
  }

  @Override
  protected String getCommandName() {
    return "EditSimulationSets";
  }
}
