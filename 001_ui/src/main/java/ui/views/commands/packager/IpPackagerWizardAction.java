package ui.views.commands.packager;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Packages the sources of a directory that the user picks as an IP core, and opens the core in
 * the packager.
 */
public class IpPackagerWizardAction extends PackagerAction {

  public IpPackagerWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String directory = FileDialogs.chooseDirectory(view.getFrame(), "Directory to Package", null, false);
    if (directory != null) {
      runTclCommand("ipx::infer_core -set_current true " + tclPath(directory));
    }
  }

  @Override
  protected String getCommandName() {
    return "IpPackagerWizard";
  }
}
