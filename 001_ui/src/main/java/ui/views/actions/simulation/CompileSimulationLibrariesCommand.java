package ui.views.actions.simulation;

import ui.simulation.compile.CompileSimlibDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that compiles the simulation libraries for a simulator of another vendor; its
 * Compile button runs compile_simlib with the options chosen.
 */
public class CompileSimulationLibrariesCommand extends ViewAction {

  public CompileSimulationLibrariesCommand(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Not while busy, since the dialog runs compile_simlib.
    return !isBusy();
  }

  @Override
  protected void run() {
    // This command only opens the dialog; the dialog does the compiling.
    new CompileSimlibDialog(view.getFrame(), view.getWorkspace()).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "SimulationCompileLibraries";
  }
}
