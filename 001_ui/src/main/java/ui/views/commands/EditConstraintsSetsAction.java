package ui.views.commands;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Adds a constraint set to the project under the name that the user gives.
 */
public class EditConstraintsSetsAction extends ViewAction {

  public EditConstraintsSetsAction(ProjectView view) {
    super(view);
  }

  /** The option of create_fileset that makes a set of this command's kind. */
  protected String getSetOption() {
    // Subclasses change the option and the title. With -constrset and the name x the command is
    // create_fileset -constrset {x}.
    return "-constrset";
  }

  /** The title of the prompt. */
  protected String getTitle() {
    return "Create Constraint Set";
  }

  @Override
  protected boolean canRun() {
    return isAddAllowed() && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "Set name:", (Resource) null, getTitle(),
        JOptionPane.QUESTION_MESSAGE);
    // A null or blank name, or a failed read-only check, creates nothing.
    if (name != null && !name.trim().isEmpty() && view.checkReadOnlyProject()) {
      runTclCommand("create_fileset " + getSetOption() + " {" + name.trim() + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return "EditConstraintsSets";
  }
}
