package ui.views.commands.design;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Saves the constraints of the open design as a new constraint set that the user names; the
 * design then works on the new set.
 */
public class SaveDesignAsCmdHandler extends FloorplanCmdHandler {

  public SaveDesignAsCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "New constraint set:", (Resource) null,
        "Save Constraints As", JOptionPane.QUESTION_MESSAGE);
    // Cancel or a blank name does nothing; the read-only check comes only after a name is given.
    if (name != null && !name.trim().isEmpty() && view.checkReadOnlyProject()) {
      // The trimmed name goes in braces as one Tcl word.
      runTclCommand("save_constraints_as {" + name.trim() + "}");
    }
  }

  @Override
  public String getCommandId() {
    return "SaveDesignAs";
  }
}
