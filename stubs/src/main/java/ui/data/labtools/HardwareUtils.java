package ui.data.labtools;

import java.util.List;

import ui.data.chipscope.ChipScopeProbe;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hardware utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HardwareUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("HardwareUtils");

  public HardwareUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HardwareUtils() {
    this(DbObject.create("HardwareUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HardwareUtils");
  }

  /** The name of the current hardware server; "" when none is connected. */
  public static String getCurrentServer() {
    DbObject server = HwManager.getCurrentServer();
    return (server != null) ? server.getString("name") : "";
  }

  public static int getProbeCount() {
    return STATE.getInt("probeCount");
  }

  /** The hardware target of the name (one object for each name). */
  public static HwTarget getTarget(String name) {
    DbObject target = HwManager.findTarget(name);
    if (target == null) {
      target = STATE.find("targets", name);
    }
    if (target == null) {
      target = DbObject.create("HwTarget", STATE);
      target.set("name", name);
      STATE.addObject("targets", target);
    }
    return new HwTarget(target.handle());
  }

  public static LinkedProbe getLinkedProbe(ChipScopeProbe chipScopeProbe) {
    return DeviceData.object(STATE, DbObject.key("linkedProbe", chipScopeProbe), LinkedProbe::new);
  }

  /** The VIO probe of the hardware that the debug probe of the design is linked to; null for none. */
  public static ui.data.labtools.probes.VioProbe getVioProbe(Object probe) {
    return DeviceData.object(STATE, DbObject.key("vioProbe", DeviceData.handleOf(probe)), ui.data.labtools.probes.VioProbe::new);
  }

  public static XvcServer getXvcServer(Object object) {
    return DeviceData.object(STATE, DbObject.key("xvcServer", object), XvcServer::new);
  }

  public static int getSelectedProbeCount(Object object) {
    return STATE.getInt(DbObject.key("selectedProbeCount", object));
  }

  /**
   * The names of the hardware targets of the objects selected in the selection (a
   * CellSelection): the targets selected, and those of the devices and debug cores selected.
   */
  public static List<String> getSelectedTargetNames(Object object) {
    java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>();
    if (object instanceof ui.data.prefs.CellSelection) {
      for (Object item : ((ui.data.prefs.CellSelection) object).getSelectedObjects()) {
        long handle = (item instanceof ui.data.common.NativeObject) ? ((ui.data.common.NativeObject) item).getHandle() : 0;
        DbObject record = DbObject.isObject(handle) ? DbObject.of(handle) : null;
        while (record != null && !record.kind().equals("HwTarget")) {
          long owner = record.has("ila") ? record.getLong("ila")
              : record.has("device") ? record.getLong("device")
              : record.has("target") ? record.getLong("target") : 0;
          record = DbObject.isObject(owner) ? DbObject.of(owner) : null;
        }
        if (record != null) {
          names.add(record.getString("name"));
        }
      }
    }
    return new java.util.ArrayList<>(names);
  }
}
