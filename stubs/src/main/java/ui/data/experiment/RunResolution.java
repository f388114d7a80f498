package ui.data.experiment;

/**
 * Stand-in for the native design database: the runs that a run refers to in its project: the
 * synthesis run that an implementation run implements (its parent), or the run itself when it
 * is a synthesis run.
 */
public class RunResolution {

  private final Run run;

  public RunResolution(Run run) {
    this.run = run;
  }

  /** The synthesis run; null when there is none. */
  public Run getSynthesisRun() {
    if (run == null) {
      return null;
    }
    if (run.isImplementationRun()) {
      return run.getParent();
    }
    return run;
  }

  /** The implementation run; null when the run is a synthesis run. */
  public Run getImplementationRun() {
    return (run != null && run.isImplementationRun()) ? run : null;
  }
}
