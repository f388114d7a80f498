package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal bus bit objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalBusBit extends NativeObject {

  public SignalBusBit(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalBusBit");
  }

  /** The bus that the bit belongs to (its member "bus"); null when none is known. */
  public SignalBus getParentBus() {
    long bus = record().getHandle("bus");
    return (bus != 0) ? new SignalBus(bus) : null;
  }
}
