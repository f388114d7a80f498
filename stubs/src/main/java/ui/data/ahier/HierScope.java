package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.BusIterator;

/**
 * Stand-in for the native design database: the hier scope objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierScope extends NativeObject {

  public HierScope(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierScope");
  }

  public BusIterator getBuses() {
    return new BusIterator(record().memberHandle("buses"));
  }

  public NetIterator getNets() {
    return new NetIterator(record().memberHandle("nets"));
  }

  /** Whether the terminal is in the scope (its list "terminals"). */
  public boolean contains(ui.data.netlist.Terminal terminal) {
    return terminal != null && record().list("terminals").contains(terminal.getHandle());
  }
}
