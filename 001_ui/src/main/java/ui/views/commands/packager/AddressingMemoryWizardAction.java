package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Adds a memory map of the name that the user gives to the packaged core, to which its address blocks are added.
 */
public class AddressingMemoryWizardAction extends PackagerAction {

  public AddressingMemoryWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String name = prompt("Addressing and Memory", "Memory map name:");
    // A null answer runs nothing; any other answer becomes the new memory map's name.
    if (name != null) {
      runTclCommand("ipx::add_memory_map {" + name + "} " + CURRENT_CORE);
    }
  }

  @Override
  protected String getCommandName() {
    return "AddressingMemoryWizard";
  }
}
