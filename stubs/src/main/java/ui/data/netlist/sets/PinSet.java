package ui.data.netlist.sets;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinSet extends NativeObject {

  public PinSet(long handle) {
    super(handle);
  }

  public PinSet() {
    this(DbObject.create("PinSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinSet");
  }

  /** Adds the pin once (its handle, in the list "items"). */
  public void add(ui.data.prefs.DataObject pin) {
    long handle = (pin instanceof NativeObject) ? ((NativeObject) pin).getHandle() : DbObject.forObject(pin).handle();
    if (!record().list("items").contains(handle)) {
      record().list("items").add(handle);
    }
  }

  public int size() {
    return record().list("items").size();
  }
}
