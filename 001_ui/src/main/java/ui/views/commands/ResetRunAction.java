package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.experiment.Run;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Resets the active synthesis run, or the active implementation run, after the user confirms:
 * the run's results are deleted and it can be launched again.
 */
public class ResetRunAction extends ViewAction {

  /** Whether the synthesis run is reset (or the implementation run). */
  private final boolean synthesis;

  public ResetRunAction(ProjectView view, boolean synthesis) {
    super(view);
    this.synthesis = synthesis;
  }

  /** The run that the command resets. */
  private Run getRun() {
    // With no active run there is no run to reset in either mode, and the command stays disabled.
    Run active = (project != null) ? project.getActiveRun() : null;
    if (active != null && synthesis) {
      // The synthesis run is returned only while some run is active, whichever run that is.
      return project.getSynthesisRun();
    }
    return active;
  }

  @Override
  protected boolean canRun() {
    Run run = getRun();
    return !isBusy() && run != null && !run.isRunning();
  }

  @Override
  protected void run() {
    Run run = getRun();
    // When checkReadOnlyProject answers false the command ends before any dialog is shown.
    if (run == null || !view.checkReadOnlyProject()) {
      return;
    }
    int answer = CustomOptionPane.showTypedDialog(view.getFrame(),
        "OK to reset run '" + run.getName() + "' and delete its results?", "Reset Run", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE);
    if (answer == JOptionPane.OK_OPTION) {
      // Braces pass the run name to Tcl as one word, even when it holds spaces.
      runTclCommand("reset_run {" + run.getName() + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return synthesis ? "ResetSynthRun" : "ResetImplRun";
  }
}
