package ui.frmwork;

import java.util.List;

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

  /** The languages that the libraries can be compiled for: all of them, Verilog or VHDL (unless set otherwise). */
  public static StringList getLanguages() {
    List<String> languages = SETTINGS.strings("languages");
    return new StringList(languages.isEmpty() ? List.of("All", "Verilog", "VHDL") : languages);
  }

  /** The libraries that can be compiled: all of the host's (unless set otherwise). */
  public static StringList getLibraries() {
    List<String> libraries = SETTINGS.strings("libraries");
    return new StringList(libraries.isEmpty() ? List.of("All") : libraries);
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
