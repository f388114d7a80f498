package ui.analyzer.runconfig;

import ui.analyzer.config.AppContext2;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.runconfig.model.RunConfiguration;
import ui.runconfig.model.RunSession;

/**
 * Runs the program of a run configuration: starts it and hands its session to the registry of
 * running sessions, which follows it until it ends. The task itself ends once the program runs.
 */
public class RunTask implements Task {

  private final RunConfiguration configuration;
  private RunSession session;
  private boolean finished;

  public RunTask(RunConfiguration configuration) {
    this.configuration = configuration;
  }

  /** The session of the started program; null before the task ran or when it did not start. */
  public RunSession getSession() {
    return session;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTitle() {
    return "Run '" + configuration.getName() + "'";
  }

  @Override
  public String getMessage() {
    return "Starting " + configuration.getName() + "...";
  }

  @Override
  public void setProgress(int progress) {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() throws CommandFailedException {
    try {
      session = configuration.launch(null);
      // A null session means the program did not start. The message names the command, not the
      // configuration.
      if (session == null) {
        throw new CommandFailedException("Could not start '" + configuration.getCommand() + "'.");
      }
      // Registered only once a session exists; the registry follows it from here.
      AppContext2.getConfigStore().register(session);
    } finally {
      // Set in finally, so the task counts as finished even when the launch fails or throws.
      // isFinished is then true while getSession is null.
      finished = true;
    }
  }
}
