package ui.views.commands;

import ui.views.ProjectView;

/**
 * Makes the selected simulation set the active one of the project.
 */
public class MakeActiveSimSetAction extends MakeActiveConstraintsSetAction {

  public MakeActiveSimSetAction(ProjectView view) {
    super(view);
  }

  @Override
  protected String getSetOption() {
    // Turns the inherited current_fileset command into one for the simulation set.
    return "-simset";
  }

  @Override
  protected String getCommandName() {
    return "MakeActiveSimSet";
  }
}
