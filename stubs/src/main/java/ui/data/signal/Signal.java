package ui.data.signal;

import ui.data.ahier.HierElement;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the signal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Signal extends SignalBit implements DataObject, ui.data.prefs.DataItem {

  public Signal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Signal");
  }

  public HierElement getElement() {
    return new HierElement(record().memberHandle("element"));
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObject getPairedSignal() {
    return record().getAs("pairedSignal", DataObject.class);
  }

  public boolean isBit() {
    return record().getBoolean("bit");
  }
}
