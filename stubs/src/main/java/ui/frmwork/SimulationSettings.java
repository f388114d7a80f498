package ui.frmwork;

import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.xpeguajni.ConfigMap;

/**
 * Stand-in for the native design database: the settings of compiling the simulation libraries
 * (compile_simlib): the registry of the families and their options, the languages and libraries
 * that can be compiled, and the install path of each simulator. It answers from what it was given,
 * kept in Java.
 */
public final class SimulationSettings {

  private static final DbObject SETTINGS = DbObject.create("SimulationSettings");

  private SimulationSettings() {
  }

  /** The registry of the families that libraries can be compiled for, with their options. */
  public static ConfigMap getSimlibRegistry() {
    ConfigMap registry = DeviceData.object(SETTINGS, "simlibRegistry", ConfigMap::new);
    if (registry == null) {
      registry = new ConfigMap();
      DeviceData.set(SETTINGS, "simlibRegistry", registry);
    }
    return registry;
  }

  /** The languages that the libraries can be compiled for. */
  public static StringList getLanguages() {
    return new StringList(SETTINGS.strings("languages"));
  }

  /** The libraries that can be compiled. */
  public static StringList getLibraries() {
    return new StringList(SETTINGS.strings("libraries"));
  }

  /**
   * The install path of the simulator that the database knows, or the path given when it knows
   * none; "" when neither is known.
   */
  public static String getDefaultSimulatorPath(String simulator, String path) {
    String known = SETTINGS.getString(DbObject.key("simulatorPath", simulator));
    if (!known.isEmpty()) {
      return known;
    }
    return (path == null) ? "" : path;
  }
}
