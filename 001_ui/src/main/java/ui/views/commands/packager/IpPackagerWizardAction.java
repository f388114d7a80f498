package ui.views.commands.packager;

import ui.ipPackager.wizard.PackagerWizard;
import ui.ipPackager.wizard.PageOptions;
import ui.views.ProjectView;

/**
 * Tools > Create and Package New IP...: opens the IP packager wizard, which packages the current
 * project as an IP definition in the folder that the user picks.
 */
public class IpPackagerWizardAction extends PackagerAction {

  public IpPackagerWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // The wizard opens in PACKAGE_PROJECT mode. This action picks no file and runs no Tcl itself.
    PackagerWizard.show(view, PageOptions.Mode.PACKAGE_PROJECT);
  }

  @Override
  protected String getCommandName() {
    return "IpPackagerWizard";
  }
}
