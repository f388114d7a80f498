package ui.views.commands.packager;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * File > IP > Open IP-XACT File...: opens the component file of an IP that the user picks as the
 * packager's current core (ipx::open_ipxact_file), which shows its ports, parameters and file
 * groups.
 */
public class OpenIpxactFileAction extends PackagerAction {

  public OpenIpxactFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // A single file, filtered to .xml. A null answer from a cancelled dialog skips the command.
    String file = FileDialogs.chooseFile(view.getFrame(), "Open IP-XACT File", new String[] {"xml"}, "IP-XACT Files", false);
    if (file != null) {
      // tclPath braces the path, so a path with spaces stays one Tcl argument.
      runTclCommand("ipx::open_ipxact_file " + tclPath(file));
    }
  }

  @Override
  protected String getCommandName() {
    return "PackagerOpenIpxactFile";
  }
}
