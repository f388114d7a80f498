package ui.data.grip;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module grip. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class grip {

  private static final DbObject MODULE = DbObject.create("grip");

  public static long GripMgr_loadMigManager(long self) {
    DbObject object = DbObject.at(self, "GripMgr");
    object.list("requests").add(DbObject.key("loadMigManager"));
    return object.memberHandle("loadMigManager");
  }

  public static void GripMgr_unloadMigManager(long self) {
    DbObject.at(self, "GripMgr").set("unloadMigManager", true);
  }

  public static void delete_GripPlacement(long p) {
    DbObject.free(p);
  }

  public static long getControllers(long impl) {
    return MODULE.memberHandle(DbObject.key("controllers", impl));
  }

  //======================================================================
  // Placements: a GripPlacement names a signal and a site (0 to let the manager choose); the
  // manager keeps the site of each placed signal under "site(SIGNAL)" and the nibbles of each
  // controller placed in the nibble planner under "nibbles(NAME)". A message of "" is success.
  //======================================================================
  public static long new_GripPlacement(long signal, long site) {
    DbObject placement = DbObject.create("GripPlacement");
    placement.set("signal", signal);
    placement.set("site", site);
    return placement.handle();
  }

  /** Places the placement's signal on its site; the message of the placement, "" when placed. */
  public static String place(long manager, long placement) {
    DbObject what = DbObject.at(placement, "GripPlacement");
    long signal = what.getLong("signal");
    if (signal == 0) {
      return "No signal to place.";
    }
    DbObject.at(manager, "GripMgr").set(DbObject.key("site", signal), what.getLong("site"));
    return "";
  }

  /** Places the controller in the nibbles of the string list; "" when placed. */
  public static String GripMgr_userPlaceinNibblePlanner(long manager, String controller, long byteToNibble) {
    List<String> nibbles = containersi.vector(byteToNibble);
    DbObject.at(manager, "GripMgr").set(DbObject.key("nibbles", controller),
        (nibbles == null) ? new ArrayList<String>() : new ArrayList<>(nibbles));
    return "";
  }

  /**
   * Places each controller of the string list that is not placed yet in the next free nibble
   * (numbered from 0 past the nibbles in use); "" when all are placed.
   */
  public static String GripMgr_autoPlaceinNibblePlanner(long manager, long controllers, long fixed) {
    DbObject planner = DbObject.at(manager, "GripMgr");
    List<String> names = containersi.vector(controllers);
    if (names == null) {
      return "";
    }
    int next = 0;
    for (String key : planner.keys()) {
      if (key.startsWith("nibbles(")) {
        next += ((List<?>) planner.get(key)).size();
      }
    }
    for (String name : names) {
      if (!planner.has(DbObject.key("nibbles", name))) {
        planner.set(DbObject.key("nibbles", name), new ArrayList<>(List.of(String.valueOf(next++))));
      }
    }
    return "";
  }

  /** Takes the controllers of the string list out of the nibble planner. */
  public static void GripMgr_unPlaceinNibblePlanner(long manager, long controllers) {
    DbObject planner = DbObject.at(manager, "GripMgr");
    List<String> names = containersi.vector(controllers);
    if (names != null) {
      for (String name : names) {
        planner.remove(DbObject.key("nibbles", name));
      }
    }
  }

  /** The DRC result of a signal: an object holding the signal and its list "violations". */
  public static long drc(long manager, long signal) {
    DbObject result = DbObject.create("DrcResult", DbObject.at(manager, "GripMgr"));
    result.set("signal", signal);
    result.list("violations");
    return result.handle();
  }

  /**
   * The string vector of the memory controller's buses that have no top-level port in the
   * instance, kept per instance and controller (empty until the program fills it).
   */
  public static synchronized long getMigSigWithoutTopForInstance(long impl, long signalGroup) {
    String key = DbObject.key("migSigWithoutTop", impl, signalGroup);
    if (!MODULE.has(key)) {
      MODULE.set(key, containersi.newVector(new ArrayList<String>()));
    }
    return MODULE.getLong(key);
  }
}
