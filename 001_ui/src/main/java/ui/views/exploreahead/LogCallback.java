package ui.views.exploreahead;

/**
 * Told of the output of a log entry: onLog when the entry's log changes, onFirstOutput when a run's
 * log gets its first text (by default the same as a change).
 */
public interface LogCallback {

  void onLog(ExperimentLog log);

  /**
   * Implementations that keep this treat a run's first text like any other change.
   */
  default void onFirstOutput(ExperimentLog log) {
    onLog(log);
  }
}
