package ui.app.runconfig;

import ui.analyzer.runconfig.RunTask;
import ui.runconfig.model.RunConfiguration;

/**
 * Runs the run configuration chosen in the run configurations dialog (see {@link RunTask}).
 */
public class RunConfigTask extends RunTask {

  public RunConfigTask(RunConfiguration configuration) {
    // Running is left wholly to RunTask; this class adds no behaviour.
    super(configuration);
  }
}
