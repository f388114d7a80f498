package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug core list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugCoreList extends NativeObject {

  public DebugCoreList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugCoreList() {
    this(DbObject.create("DebugCoreList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugCoreList");
  }

  public DebugCoreIterator coreIterator() {
    return DeviceData.object(record(), "coreIterator", DebugCoreIterator::new);
  }
}
