package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the sio scan iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SioScanIterator extends NativeObject {

  public SioScanIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioScanIterator() {
    this(DbObject.create("SioScanIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioScanIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public SioScan nextScan() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new SioScan(handle);
  }
}
