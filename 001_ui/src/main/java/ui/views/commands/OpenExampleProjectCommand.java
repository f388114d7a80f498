package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.newproject.example.ExampleProjectWizard;
import ui.utils.setup.wizard.WizardPage;

/**
 * File > Project > Open Example...: opens the Open Example Project wizard, as the start page's
 * Open Example Project does; its Finish makes the project from the chosen example. Each run shows
 * a fresh wizard.
 */
public class OpenExampleProjectCommand extends TabCommand {
  public OpenExampleProjectCommand(PlanAheadBaseTab host_) { super(host_); }

  @Override public void run() {
    // A new wizard on each run, so a choice made in an earlier run does not carry over.
    WizardPage.show(new ExampleProjectWizard());
  }

  @Override public String getCommandName() { return "FileOpenExampleProject"; }
}
