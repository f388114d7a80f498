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

  /**
   * Checks the placement of a signal (or group): it must be placed, and on a site that no other
   * object of the planner is placed on. The violations found are kept under "violations(SIGNAL)"
   * (see isLegal). The result is a DrcResult (a SignalList) holding the signal when it has
   * violations, with their text as the signal's "message", and the list "violations".
   */
  public static long drc(long manager, long signal) {
    DbObject planner = manager(manager);
    List<Object> violations = planner.list(DbObject.key("violations", signal));
    violations.clear();
    long site = planner.getHandle(DbObject.key("site", signal));
    if (site == 0) {
      violations.add("The signal is not placed.");
    } else {
      for (String key : planner.keys()) {
        if (key.startsWith("site(") && !key.equals(DbObject.key("site", signal)) && planner.getHandle(key) == site) {
          violations.add("The site of the signal is also used by another signal.");
          break;
        }
      }
    }
    DbObject result = DbObject.create("DrcResult", planner);
    result.set("signal", signal);
    result.list("violations").addAll(violations);
    if (!violations.isEmpty() && signal != 0) {
      StringBuilder message = new StringBuilder();
      for (Object violation : violations) {
        message.append((message.length() > 0) ? " " : "").append(violation);
      }
      DbObject.at(signal, "PortSignal").set("message", message.toString());
      result.list("items").add(new ui.data.signal.PortSignal(signal));
    } else if (signal != 0) {
      DbObject.at(signal, "PortSignal").remove("message");
    }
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

  //======================================================================
  // The planner's state: the sites of placed signals and groups ("site(SIGNAL)"), the signals of
  // the memory controllers (list "memorySignals"), the controllers (list "controllers"), the bank
  // bytes (list "bankBytes"), the candidate bytes of a pin byte (list "candidateNbytes(BYTE)"),
  // the other signals of a bank byte (list "nonMigSignals(BANK,BYTE)") and the violations that a
  // check found for an object (list "violations(OBJECT)").
  //======================================================================
  private static DbObject manager(long manager) {
    return DbObject.at(manager, "GripMgr");
  }

  private static boolean isPlaced(DbObject manager, long object) {
    return manager.getHandle(DbObject.key("site", object)) != 0;
  }

  /** Makes the placements of the list: a signal with a site goes there, one without is unplaced. */
  public static void placeVec(long manager, long placements) {
    DbObject planner = manager(manager);
    for (Object item : DbObject.at(placements, "SignalGroupList").list("placements")) {
      DbObject placement = DbObject.at(DbObject.asLong(item), "GripPlacement");
      long signal = placement.getHandle("signal");
      long site = placement.getHandle("site");
      if (signal == 0) {
        continue;
      }
      if (site == 0) {
        planner.remove(DbObject.key("site", signal));
      } else {
        planner.set(DbObject.key("site", signal), site);
      }
      // a port of the design goes on the package pin (or off its pin), as set_property PACKAGE_PIN does
      DbObject port = DbObject.of(signal);
      if (port != null && port.kind().equals("PortSignal") && (site == 0 || DbObject.of(site).has("site"))) {
        try {
          ui.frmwork.tclshell.commands.DesignCommands.setPackagePin(port, (site == 0) ? "" : DbObject.of(site).getString("name"));
        } catch (ui.frmwork.tclshell.TclException e) {
          throw new IllegalStateException(e.getMessage());
        }
      }
    }
  }

  /** Takes the named signal or controller off its sites and out of the nibble planner. */
  public static void GripMgr_onUnPlace(long manager, String name) {
    DbObject planner = manager(manager);
    planner.remove(DbObject.key("nibbles", name));
    for (String key : planner.keys()) {
      if (key.startsWith("site(")) {
        long object = Long.parseLong(key.substring(5, key.length() - 1));
        if (DbObject.isObject(object) && DbObject.of(object).getString("name").equals(name)) {
          planner.remove(key);
        }
      }
    }
  }

  /** Checks every placed object: each gets a result (see drc) under "drc(OBJECT)". */
  public static void GripMgr_drc__SWIG_1(long manager) {
    DbObject planner = manager(manager);
    for (String key : planner.keys()) {
      if (key.startsWith("site(")) {
        long object = Long.parseLong(key.substring(5, key.length() - 1));
        planner.set(DbObject.key("drc", object), drc(manager, object));
      }
    }
  }

  /** Counts the refreshes of the planner (its "revision"). */
  public static void GripMgr_refresh(long manager) {
    DbObject planner = manager(manager);
    planner.set("revision", planner.getInt("revision") + 1);
  }

  /** Whether the design has memory controllers (the planner's list "controllers"). */
  public static boolean GripMgr_isMigDesign(long manager) {
    return !manager(manager).list("controllers").isEmpty();
  }

  public static long GripMgr_getMemorySignals(long manager) {
    ui.data.signal.SignalList signals = new ui.data.signal.SignalList();
    for (Object item : manager(manager).list("memorySignals")) {
      signals.add(new ui.data.signal.PortSignal(DbObject.asLong(item)));
    }
    return signals.getHandle();
  }

  public static long GripMgr_getBankBytes(long manager) {
    return containersi.newVector(manager(manager).strings("bankBytes"));
  }

  public static long GripMgr_getNonMigSignalForBankByte(long manager, String bankBytes, String byteName) {
    return containersi.newVector(manager(manager).strings(DbObject.key("nonMigSignals", bankBytes, byteName)));
  }

  /** The candidate bytes of the pin byte, as a CandidateNbytesList object (its list "items"). */
  public static long getCandidateNbytes(long manager, String byteName) {
    DbObject list = DbObject.create("CandidateNbytesList");
    list.list("items").addAll(manager(manager).list(DbObject.key("candidateNbytes", byteName)));
    return list.handle();
  }

  /** The pin byte that the signal group is placed on; 0 when it is not placed. */
  public static long getPbyte(long manager, long group) {
    return manager(manager).getHandle(DbObject.key("site", group));
  }

  /** The signal group placed on the pin byte; 0 when none is. */
  public static long getNbyte(long manager, long pinByte) {
    DbObject planner = manager(manager);
    for (String key : planner.keys()) {
      if (key.startsWith("site(") && planner.getHandle(key) == pinByte) {
        return Long.parseLong(key.substring(5, key.length() - 1));
      }
    }
    return 0;
  }

  /** Whether no check found a violation of the object's placement. */
  public static boolean isLegal(long manager, long object) {
    return manager(manager).list(DbObject.key("violations", object)).isEmpty();
  }

  /** Whether the object is a signal group of a memory controller of the planner. */
  public static boolean GripMgr_isValidSignalGroup(long manager, long signal) {
    for (Object controller : manager(manager).list("controllers")) {
      if (DbObject.at(DbObject.asLong(controller), "Controller").list("signalGroups").contains(signal)) {
        return true;
      }
    }
    return false;
  }

  /** Whether every signal of the group (its list "signals") is placed; false for an empty group. */
  public static boolean GripMgr_isCompleteSignalGroup(long manager, long group) {
    List<Object> signals = DbObject.at(group, "SignalGroup").list("signals");
    DbObject planner = manager(manager);
    for (Object signal : signals) {
      if (!isPlaced(planner, DbObject.asLong(signal))) {
        return false;
      }
    }
    return !signals.isEmpty();
  }

  /** Whether the controller (or every signal group of it) is placed. */
  public static boolean GripMgr_isControllerPlaced(long manager, long controller) {
    DbObject planner = manager(manager);
    if (isPlaced(planner, controller)) {
      return true;
    }
    List<Object> groups = DbObject.at(controller, "Controller").list("signalGroups");
    for (Object group : groups) {
      if (!isPlaced(planner, DbObject.asLong(group))) {
        return false;
      }
    }
    return !groups.isEmpty();
  }

  /** A line for each port of the group: its name, and where it is placed or "unplaced". */
  public static long GripMgr_bytePlannerPortStatus(long manager, long group) {
    DbObject planner = manager(manager);
    List<String> lines = new ArrayList<>();
    for (Object item : DbObject.at(group, "SignalGroup").list("signals")) {
      long signal = DbObject.asLong(item);
      long site = planner.getHandle(DbObject.key("site", signal));
      String where = (site != 0 && DbObject.isObject(site)) ? DbObject.of(site).getString("name") : "unplaced";
      lines.add(DbObject.at(signal, "PortSignal").getString("name") + " " + where);
    }
    return containersi.newVector(lines);
  }

  /** The candidate pin bytes of the byte group, as a CandidatePbytes object (its list "createList"). */
  public static long getCandidatePbytes(long manager, String byteName) {
    DbObject list = DbObject.create("CandidatePbytes");
    list.list("createList").addAll(manager(manager).list(DbObject.key("candidatePbytes", byteName)));
    return list.handle();
  }
}
