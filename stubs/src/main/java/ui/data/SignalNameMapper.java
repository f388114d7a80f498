package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.SignalManager;

/**
 * Stand-in for the native design database: the signal name mapper objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalNameMapper extends NativeObject {

  public SignalNameMapper(long handle) {
    super(handle);
  }

  public SignalNameMapper(Object object, SignalManager manager) {
    this(DbObject.create("SignalNameMapper").handle());
    record().set("object", object);
    record().set("manager", (manager == null) ? 0L : manager.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalNameMapper");
  }
}
