package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the chip scope port objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopePort extends NativeObject implements ui.data.prefs.DataItem {

  public ChipScopePort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopePort() {
    this(DbObject.create("ChipScopePort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopePort");
  }

  /** The debug core of the port. */
  public DebugCore getCore() {
    return DeviceData.object(record(), "core", DebugCore::new);
  }
}
