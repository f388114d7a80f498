package ui.analyzer.runconfig;

import ui.runconfig.model.RunConfiguration;

/**
 * Runs a run configuration again from the navigator (see {@link RunTask}).
 */
public class RunJob extends RunTask {

  /**
   * Behaves exactly as RunTask; only the type differs.
   */
  public RunJob(RunConfiguration configuration) {
    super(configuration);
  }
}
