package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the probe iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbeIterator extends NativeObject {

  public ProbeIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeIterator() {
    this(DbObject.create("ProbeIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public LabProbe nextProbe() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new LabProbe(handle);
  }
}
