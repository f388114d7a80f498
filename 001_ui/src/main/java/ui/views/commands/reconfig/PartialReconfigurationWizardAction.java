package ui.views.commands.reconfig;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.wizards.PartialReconfigWizard;

/**
 * Creates a configuration of the partial reconfiguration project under the name that the user
 * gives: one reconfigurable module for each partition, which the configuration's runs implement
 * together.
 */
public class PartialReconfigurationWizardAction extends PartialReconfigWizard {

  public PartialReconfigurationWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Read-only is not checked here. It is checked in run, after the name is given.
    return isProjectOpen() && !isBusy();
  }

  @Override
  protected void run() {
    String name = CustomOptionPane.promptText(view.getFrame(), "Configuration name:", (Resource) null,
        "Partial Reconfiguration", JOptionPane.QUESTION_MESSAGE);
    // A cancelled or blank name ends the command. The name is trimmed and braced: " cfg1 " gives
    // {cfg1}.
    if (name != null && !name.trim().isEmpty() && view.checkReadOnlyProject()) {
      runTclCommand("create_pr_configuration -name {" + name.trim() + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return "PartialReconfigurationWizard";
  }
}
