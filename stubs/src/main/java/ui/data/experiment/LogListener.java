package ui.data.experiment;

/**
 * Stand-in for the native design database: the receiver of the log of a run that a run
 * controller runs.
 */
public interface LogListener {

  /** Takes a line of the log. */
  void print(String message);
}
