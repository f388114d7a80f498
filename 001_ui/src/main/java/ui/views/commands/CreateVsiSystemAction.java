package ui.views.commands;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Creates a system in the project under a name that the user gives.
 */
public class CreateVsiSystemAction extends ViewAction {

  public CreateVsiSystemAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "System name:", (Resource) null, "Create System",
        JOptionPane.QUESTION_MESSAGE);
    if (name != null && !name.trim().isEmpty() && view.checkReadOnlyProject()) {
      runTclCommand("create_system {" + name.trim() + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return "CreateVsiSystem";
  }
}
