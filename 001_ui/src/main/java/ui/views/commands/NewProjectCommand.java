package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.newproject.pages.NewProjectWizard;
import ui.utils.setup.pages.WizardPage;

/**
 * File > Project > New...: opens the New Project wizard, whose Finish makes the project. Enabled
 * while the tab allows commands; each run shows a fresh wizard.
 */
public class NewProjectCommand extends TabCommand {
  public NewProjectCommand(PlanAheadBaseTab host_) { super(host_); }

  @Override public void run() {
    // A new wizard on each run, so nothing entered in an earlier run carries over.
    WizardPage.show(new NewProjectWizard());
  }

  @Override public String getCommandName() { return "FileNewProject"; }
}
