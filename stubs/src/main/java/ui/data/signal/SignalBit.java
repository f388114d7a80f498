package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal bit objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalBit extends NativeObject implements ui.data.prefs.DataObject {

  public SignalBit(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalBit");
  }

  public SignalBus getBus() {
    return new SignalBus(record().memberHandle("bus"));
  }
}
