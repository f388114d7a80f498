/*
 * Needs exactly one selected hierarchy module; run prompts for a name, then issues two Tcl
 * commands in one batch.
 */
package ui.views.commands;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Makes the selected module of the design hierarchy a reconfigurable partition: a partition
 * definition of the name that the user gives is created, with the module as its first
 * reconfigurable module.
 */
public class CreatePartitionDefinitionAction extends ViewAction {

  public CreatePartitionDefinitionAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !isBusy() && getSelectedOfKind(DataType.DESIGN_GRAPH_NODE).size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> modules = getSelectedOfKind(DataType.DESIGN_GRAPH_NODE);
    // Run reads the selection anew, so zero or several modules end it quietly.
    if (modules.size() != 1) {
      return;
    }
    String module = modules.get(0).getName();
    String name = CustomOptionPane.promptText(view.getFrame(), "Partition definition name:", (Resource) null,
        "Create Partition Definition", JOptionPane.QUESTION_MESSAGE);
    // Cancel, a blank name or a failed read-only check stops before any Tcl runs; the check comes
    // only after the prompt.
    if (name == null || name.trim().isEmpty() || !view.checkReadOnlyProject()) {
      return;
    }
    String definition = name.trim();
    // The second command looks up the definition the first one made, so order matters: name rp1
    // and module top_a give module top_a inside definition rp1.
    runTclCommands(Arrays.asList(
        "create_partition_def -name {" + definition + "} -module {" + module + "}",
        "create_reconfig_module -name {" + module + "} -partition_def [get_partition_defs {" + definition
            + "}] -define_from {" + module + "}"));
  }

  @Override
  protected String getCommandName() {
    return "CreatePartitionDefinition";
  }
}
