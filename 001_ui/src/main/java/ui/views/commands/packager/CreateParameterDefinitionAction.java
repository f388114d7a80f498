package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Adds a user parameter of the name that the user gives to the packaged core.
 */
public class CreateParameterDefinitionAction extends PackagerAction {

  public CreateParameterDefinitionAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String name = prompt("Create Parameter Definition", "Parameter name:");
    // A null answer runs nothing; any other answer becomes the parameter's name.
    if (name != null) {
      runTclCommand("ipx::add_user_parameter {" + name + "} " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "CreateParameterDefinition";
  }
}
