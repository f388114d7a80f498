package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug bus interface objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DebugBusInterface extends NativeObject {

  public DebugBusInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugBusInterface() {
    this(DbObject.create("DebugBusInterface").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugBusInterface");
  }

  public List<String> getMembers() {
    return record().strings("members");
  }
}
