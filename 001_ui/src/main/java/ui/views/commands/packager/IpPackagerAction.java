package ui.views.commands.packager;

import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.busdef.PackagerView2;

/**
 * Packages the current project as an IP core: the user picks the root directory of the new core,
 * and the project's sources are imported into it and described by the core's component file. The
 * core then opens in the packager's view, where it is edited and packaged again.
 */
public class IpPackagerAction extends PackagerAction {

  public IpPackagerAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String directory = FileDialogs.chooseDirectory(view.getFrame(), "IP Root Directory", null, true);
    // The steps run in order and stop at the first that fails: the directory dialog, then
    // checkReadOnlyProject, then the Tcl command. A result of 0 counts as success, and only then
    // is the core looked up.
    if (directory != null && view.checkReadOnlyProject()
        && runTclCommand("ipx::package_project -root_dir " + tclPath(directory) + " -import_files") == 0) {
      // the packaged core opens in the packager's view: its steps, from identification to review
      IpComponent component = IpRepository.getPackagedComponent(view.getProject().getName());
      // The core is looked up by the project's name; when none is found, no view opens.
      if (component != null) {
        view.getViewModelA().openView(new PackagerView2(view, component));
      }
    }
  }

  @Override
  protected String getCommandName() {
    return "IpPackager";
  }
}
