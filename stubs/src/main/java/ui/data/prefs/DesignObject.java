package ui.data.prefs;

import ui.data.containers.DbObject;
import ui.data.signal.BusSignal;

/**
 * Stand-in for the native design database: the design object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignObject extends BusSignal {

  public DesignObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignObject");
  }
}
