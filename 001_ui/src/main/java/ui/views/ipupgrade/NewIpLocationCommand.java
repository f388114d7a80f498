package ui.views.ipupgrade;

import ui.PlanAheadBaseTab;
import ui.compatibility.popup.ManageIpWizard;
import ui.utils.setup.pages.WizardPage;
import ui.views.commands.TabCommand;

/**
 * File > IP > New Location... (and the start page's Manage IP > New IP Location): opens the Manage
 * IP wizard, whose Finish makes the IP project of the chosen location and opens it.
 */
public class NewIpLocationCommand extends TabCommand {
  public NewIpLocationCommand(PlanAheadBaseTab host) { super(host); }

  @Override public void run() {
    // This command only shows the wizard. Making and opening the IP project happen in the wizard's
    // Finish.
    WizardPage.show(new ManageIpWizard());
  }

  @Override public String getCommandName() { return "NewIpLocation"; }
}
