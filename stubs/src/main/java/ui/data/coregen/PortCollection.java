package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the port collection objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortCollection extends NativeObject {

  public PortCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortCollection() {
    this(DbObject.create("PortCollection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortCollection");
  }

  public void add(NocComponent nocComponent) {
    DeviceData.add(record(), "items", nocComponent);
  }

  public PortIterator iterate() {
    return DeviceData.object(record(), "iterate", PortIterator::new);
  }

  public PortIterator portIterator() {
    return DeviceData.object(record(), "portIterator", PortIterator::new);
  }
}
