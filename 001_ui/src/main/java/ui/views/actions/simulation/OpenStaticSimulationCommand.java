package ui.views.actions.simulation;

import ui.filechooser.FileDialogs;
import ui.utils.files.ProjectFileView;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the waveform database (wdb) that a simulation wrote, as a static simulation: its scopes,
 * objects and waves as they were at the end of that simulation, which does not run on.
 */
public class OpenStaticSimulationCommand extends ViewAction {

  public OpenStaticSimulationCommand(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen() && !isBusy();
  }

  @Override
  protected void run() {
    // A cancelled dialog gives null, and nothing is opened.
    String file = FileDialogs.chooseFile(view.getFrame(), "Open Static Simulation", ProjectFileView.wdbExts(),
        "Waveform Database Files", false);
    if (file != null) {
      // Braces keep a path with spaces as one Tcl word.
      runTclCommand("open_wave_database {" + file + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return "SimulationOpenStatic";
  }
}
