package ui.views.commands.packager;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Opens a bus or abstraction definition file that the user picks in the packager, so that its
 * ports and parameters can be edited.
 */
public class OpenBusEditorAction extends PackagerAction {

  public OpenBusEditorAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // Only .xml files are offered. A cancelled dialog gives null, and nothing runs.
    String file = FileDialogs.chooseFile(view.getFrame(), "Open Interface Definition", new String[] {"xml"},
        "Interface Definition Files", false);
    if (file != null) {
      // This is the same Tcl command that opens an IP-XACT component file.
      runTclCommand("ipx::open_ipxact_file " + tclPath(file));
    }
  }

  @Override
  protected String getCommandName() {
    return "OpenBusEditor";
  }
}
