package ui.views.commands.ip;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Exports the simulation files of the selected IP to the project's IP user files, where the
 * simulators and the exported simulation scripts find them.
 */
public class ExportForSimulationAction extends IpFilesAction {

  public ExportForSimulationAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    List<DataObject> files = getIpFiles();
    if (!files.isEmpty()) {
      // The files' getter expression follows -of_objects, so only the user files of the selected
      // IP are exported.
      runTclCommand("export_ip_user_files -of_objects " + tclObjects("get_files", files) + " -no_script -sync -force");
    }
  }

  @Override
  protected String getCommandName() {
    return "ExportForSimulation";
  }
}
