package ui.views.commands.packager;

import java.io.File;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Imports the ports of a top-level HDL file that the user picks as ports of the packaged core;
 * the module is the one named after the file.
 */
public class PortImportAction extends PackagerAction {

  public PortImportAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), "Import Ports", new String[] {"v", "sv", "vhd", "vhdl"},
        "HDL Files", false);
    if (path == null) {
      return;
    }
    // The module name is the file name without its last extension: top.v gives top, and a.b.sv
    // gives a.b.
    String module = new File(path).getName();
    int dot = module.lastIndexOf('.');
    // Testing dot > 0 keeps a name that starts with a dot, such as .v, whole.
    if (dot > 0) {
      module = module.substring(0, dot);
    }
    runTclCommand("ipx::add_ports_from_hdl " + CURRENT_CORE + " -top_level_hdl_file " + tclPath(path)
        + " -top_module_name {" + module + "}");
  }

  @Override
  protected String getCommandName() {
    return "PortImport";
  }
}
