package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.SignalManager;

/**
 * Stand-in for the native design database: the signal device mapper objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalDeviceMapper extends NativeObject {

  public SignalDeviceMapper(long handle) {
    super(handle);
  }

  public SignalDeviceMapper(Object object, SignalManager manager) {
    this(DbObject.create("SignalDeviceMapper").handle());
    record().set("object", object);
    record().set("manager", (manager == null) ? 0L : manager.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalDeviceMapper");
  }
}
