package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug port list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugPortList extends NativeObject {

  public DebugPortList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugPortList() {
    this(DbObject.create("DebugPortList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugPortList");
  }

  public DebugPortIterator portIterator() {
    return DeviceData.object(record(), "portIterator", DebugPortIterator::new);
  }
}
