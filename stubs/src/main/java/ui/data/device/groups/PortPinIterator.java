package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.port.PortPin;

/**
 * Stand-in for the native design database: the port pin iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortPinIterator extends NativeObject {

  public PortPinIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortPinIterator() {
    this(DbObject.create("PortPinIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortPinIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PortPin nextPortPin() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new PortPin(handle);
  }
}
