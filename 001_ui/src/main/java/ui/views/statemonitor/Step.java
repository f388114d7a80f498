package ui.views.statemonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.boards.table.IpStatusPanel;
import ui.boards.widgets.DialogOption;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * A step of the design flow that the flow navigator and the state monitor run as a command (Run
 * Synthesis, ...). It launches the run of the step through the Tcl console, and when that run has
 * finished already it asks first whether to reset it and run it again or to run it on from where it
 * stopped. It keeps whether the run runs, and what the constraints of the project were when it was
 * launched, so that a rerun with changed constraints is confirmed.
 */
public abstract class Step extends ViewAction implements StateMonitorCommand {

  /**
   * The constraint files of the project, with the time each was last changed, as they were when
   * the run of the step was launched.
   */
  static final class ConstraintTracker {
    private final Map<String, Long> recorded = new HashMap<String, Long>();

    /** Records the constraint files of the project as they are now. */
    void record(Project2 project) {
      recorded.clear();
      recorded.putAll(collect(project));
    }

    /** Whether a constraint file was added, removed or changed since the launch was recorded. */
    boolean hasChanged(Project2 project) {
      // Nothing recorded, because there was no launch yet or no constraint files, counts as no
      // change.
      return !recorded.isEmpty() && !recorded.equals(collect(project));
    }

    private static Map<String, Long> collect(Project2 project) {
      Map<String, Long> files = new HashMap<String, Long>();
      if (project == null || project.getDesign() == null) {
        return files;
      }
      for (ConstraintSet set : project.getDesign().getConstraintSets()) {
        for (BlockDesign block : set.getBlocks()) {
          String path = block.getPath();
          if (path != null) {
            // A file that no longer exists reads as time 0, which differs from its recorded time.
            files.put(path, new File(path).lastModified());
          }
        }
      }
      return files;
    }
  }

  /** Whether the run of the step runs now. */
  volatile boolean running;
  /** Whether the last start of the step was cancelled. */
  protected boolean cancelled;
  /** Whether the run settings of the project changed, so that the run is reset before it runs. */
  protected boolean settingsChanged;
  /** Whether the user asked not to be asked again before a finished run is run again. */
  boolean dontAskAgain;
  /** Whether the next run starts over without asking, as a forced command asks. */
  private boolean forced;
  /** The constraints of the project when the run was launched. */
  final ConstraintTracker constraintTracker = new ConstraintTracker();
  /** The window of the project, whose layout is rebuilt when the run ends. */
  final ProjectWindow window;

  public Step(ProjectView target) {
    super(target);
    this.window = owner;
  }

  /** The command key of the step, under which the view finds it again. */
  public abstract ActionKey getActionKey();

  /** The run that the step launches. */
  protected abstract Run getRun();

  /** The name of the step's run, as the messages name it. */
  protected abstract String getRunName();

  /** The view that the step runs in. */
  public ProjectView getHost() {
    return view;
  }

  @Override
  public void setForced(boolean forced) {
    this.forced = forced;
  }

  public boolean isRunning() {
    return running;
  }

  /**
   * Launches the run of the step. A run that has finished already is run again only when the user
   * confirms it: reset and run again from the start, or run on from the step where it stopped.
   */
  @Override
  public void run() {
    Run run = getRun();
    // A second start while the run is running is ignored.
    if (run == null || running) {
      return;
    }
    // A settings change or a forced command resets without asking. settingsChanged is used up
    // here, but forced stays set for later runs until setForced(false).
    if (settingsChanged || forced) {
      settingsChanged = false;
      resetAndLaunch(run);
      return;
    }
    // A run that is neither done nor failed is launched as it is, with no dialog. A failed run
    // gets the same question as a finished one.
    if (!run.isDone() && !run.isFailed()) {
      launch(run);
      return;
    }
    // After "don't ask again", a finished or failed run is always reset.
    if (dontAskAgain) {
      resetAndLaunch(run);
      return;
    }
    ResetConfirmDialog dialog = new ResetConfirmDialog(this, view.getComponent(), JOptionPane.QUESTION_MESSAGE,
        "Run " + getRunName(),
        "The " + getRunName() + " run has finished already. Reset it and run it again from the start, or run it on"
            + " from the step where it stopped?",
        null, true, DialogOption.YES_NO_CANCEL_OPTION, null,
        new String[] { "Reset and Re-run" }, "Resume");
    dialog.showDialog();
    // Cancel leaves the run alone and marks the step as cancelled. The other button, Resume, runs
    // on from where the run stopped.
    if (dialog.wasCancelled()) {
      cancelled = true;
    } else if (dialog.isConfirmed()) {
      resetAndLaunch(run);
    } else {
      resume(run);
    }
  }

  /** Resets the run (and the runs it depends on), then launches it once the reset is done. */
  private void resetAndLaunch(Run run) {
    ArrayList<Run> runs = new ArrayList<Run>();
    runs.add(run);
    IpStatusPanel.resetRuns(window, project, runs, true, new RestartCallback(this, window));
  }

  /** Runs the run on from the step where it stopped. */
  private void resume(Run run) {
    // For example, a run named impl_1 gives "launch_runs impl_1 -next_step".
    start(run, "launch_runs " + run.getName() + " -next_step", new ResumeCallback(this, window));
  }

  /** Launches the run from its start. */
  private void launch(Run run) {
    start(run, "launch_runs " + run.getName(), null);
  }

  private void start(Run run, String command, ui.frmwork.ProgressListener whenStarted) {
    // The constraints are recorded before the command runs, so a later change is measured against
    // this launch.
    constraintTracker.record(project);
    // Set before the console call, so run() treats the step as running from here on. handleExit
    // clears it on failure.
    running = true;
    // The listener is added before the command is executed.
    RunManager.getInstance().addRunListener(run, new CompletionListener(this));
    int exitValue = TclConsole.getInstance().execute(command);
    // With a callback, any exit value goes to it. Without one, only a failure is handled here, and
    // a zero exit leaves running set.
    if (whenStarted != null) {
      whenStarted.progressChanged(exitValue);
    } else if (exitValue != 0) {
      handleExit(exitValue);
    }
  }

  /**
   * Takes the end of a reset or of a start of the run. After a reset that went well the run is
   * launched; a failure ends the step and says so.
   */
  void handleExit(int exitValue) {
    // A non-zero value means failure: the step stops running and an error is shown.
    if (exitValue != 0) {
      running = false;
      JOptionPane.showMessageDialog(view.getComponent(), "The " + getRunName() + " run could not be started.",
          "Run " + getRunName(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    Run run = getRun();
    // A zero exit launches the run only when the step is not running, as after a reset. After a
    // start, running is true and nothing more happens.
    if (!running && run != null) {
      launch(run);
    }
  }
}
