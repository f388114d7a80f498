package ui.analyzer.app;

import ui.analyzer.config.AppContext2;

/**
 * The analyzer program's context as its report views reach it: the same static services as
 * {@link AppContext2} (the open reports, the workspace view, the event bus, the formatting of
 * values), under the name the views use.
 */
public final class AppContext extends AppContext2 {

  /**
   * The class only passes on inherited static services, so it has no instances.
   */
  private AppContext() {
  }
}
