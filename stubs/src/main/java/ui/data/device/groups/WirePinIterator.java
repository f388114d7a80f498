package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.wire.WirePin;

/**
 * Stand-in for the native design database: the wire pin iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class WirePinIterator extends NativeObject {

  public WirePinIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public WirePinIterator() {
    this(DbObject.create("WirePinIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WirePinIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public WirePin nextWirePin() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new WirePin(handle);
  }
}
