/*
 * Cleans up the engine, clears the settings, then saves the run configurations, and always returns
 * true.
 */
package ui.lifecycle;

import ui.analyzer.config.AppContext2;
import ui.runconfig.RunConfigPersistence;

public class AppCleanup {

  public static boolean cleanupAll() {
    AppContext2.getEngine().cleanup();
    AppContext2.getSettings().clear();
    RunConfigPersistence.save();
    return true;
  }

}
