package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Adds a file group of the type that the user gives to the packaged core.
 */
public class AddFileGroupAction extends PackagerAction {

  public AddFileGroupAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String name = prompt("Add File Group", "File group type (for example the vendor's any-language synthesis group):");
    // A null answer runs nothing. The user's answer goes to -type, not to the group's name.
    if (name != null) {
      runTclCommand("ipx::add_file_group -type {" + name + "} {} " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "AddFileGroup";
  }
}
