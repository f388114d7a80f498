package ui.data.experiment;

/**
 * Stand-in for the native design database: the receiver of the end of a run.
 */
public interface RunListener {

  /** The run ended, with the exit value of its process. */
  void runFinished(int exitValue);
}
