package ui.data.plugin;

import ui.data.vorplex.VorplexFactory;

/**
 * Finds the classes of the optional add-ons that the design reaches by reflection, so that the
 * program runs without them: a missing add-on is a ClassNotFoundException for the caller.
 */
public final class PluginLoader {

  private PluginLoader() {
  }

  /** The class of the Vorplex device explorer's API (its loader, which holds the shared instance). */
  public static Class<?> getVorplexClass() throws ClassNotFoundException {
    // Throws ClassNotFoundException when the Vorplex add-on is absent; callers catch it to run
    // without the explorer.
    return VorplexFactory.getLoaderClass();
  }
}
