package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug probe iter objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugProbeIter extends NativeObject {

  public DebugProbeIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugProbeIter() {
    this(DbObject.create("DebugProbeIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugProbeIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DebugProbe nextProbe() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new DebugProbe(handle);
  }
}
