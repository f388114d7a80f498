package ui.data.signal;

import ui.data.ahier.BusPin;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus bit signal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusBitSignal extends PortSignal {

  public BusBitSignal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusBitSignal");
  }

  /** The bus signal that the bit belongs to (its member "bus"). */
  public BusSignal getBus() {
    return new BusSignal(record().memberHandle("bus"));
  }
}
