/*
 * Adds a reconfigurable module to a partition definition, or renames the module of the one
 * selected design graph node, by prompting for names and running one Tcl command; the add flag
 * fixed at construction picks the mode for enabling, prompting and the command name.
 */
package ui.views.commands.reconfig;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Adds a reconfigurable module to a partition definition, or renames the selected one: the user
 * gives the names.
 */
public class ReconfigurableModuleAction extends ViewAction {

  /** Whether a module is added (or the selected one edited). */
  private final boolean add;

  public ReconfigurableModuleAction(ProjectView view, boolean add) {
    super(view);
    this.add = add;
  }

  @Override
  protected boolean canRun() {
    if (isBusy() || !isProjectOpen()) {
      return false;
    }
    // Adding needs no selection; editing needs exactly one selected design graph node, whose name
    // is the module that is renamed.
    return add || getSelectedOfKind(DataType.DESIGN_GRAPH_NODE).size() == 1;
  }

  /**
   * Answers the trimmed text, or null when the user cancels or gives only blanks; the title
   * follows the mode.
   */
  private String prompt(String label) {
    String text = CustomOptionPane.promptText(view.getFrame(), label, (Resource) null,
        add ? "Add Reconfigurable Module" : "Edit Reconfigurable Module", JOptionPane.QUESTION_MESSAGE);
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  @Override
  protected void run() {
    if (!view.checkReadOnlyProject()) {
      return;
    }
    if (add) {
      String definition = prompt("Partition definition:");
      // The module name is asked only once a definition was given, so cancelling the first prompt
      // ends the command.
      String module = (definition != null) ? prompt("Reconfigurable module name:") : null;
      if (module != null) {
        runTclCommand("create_reconfig_module -name {" + module + "} -partition_def [get_partition_defs {" + definition + "}]");
      }
    } else {
      List<DataObject> modules = getSelectedOfKind(DataType.DESIGN_GRAPH_NODE);
      // The selection is read again here, so any size other than one skips the prompt and runs
      // nothing.
      String name = (modules.size() == 1) ? prompt("New name of " + modules.get(0).getName() + ":") : null;
      if (name != null) {
        runTclCommand("set_property NAME {" + name + "} [get_reconfig_modules {" + modules.get(0).getName() + "}]");
      }
    }
  }

  @Override
  protected String getCommandName() {
    return add ? "AddReconfigurableModule" : "EditReconfigurableModule";
  }
}
