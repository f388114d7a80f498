package ui.views.commands.packager;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Packages the current project as an IP core: the user picks the root directory of the new core,
 * and the project's sources are imported into it and described by the core's component file.
 */
public class IpPackagerAction extends PackagerAction {

  public IpPackagerAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String directory = FileDialogs.chooseDirectory(view.getFrame(), "IP Root Directory", null, true);
    if (directory != null && view.checkReadOnlyProject()) {
      runTclCommand("ipx::package_project -root_dir " + tclPath(directory) + " -import_files");
    }
  }

  @Override
  protected String getCommandName() {
    return "IpPackager";
  }
}
