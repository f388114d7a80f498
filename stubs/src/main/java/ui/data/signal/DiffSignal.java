package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the diff signal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DiffSignal extends PortSignal implements DataObject {

  public DiffSignal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DiffSignal");
  }

  public BusSignal getBus() {
    return new BusSignal(record().memberHandle("bus"));
  }
}
