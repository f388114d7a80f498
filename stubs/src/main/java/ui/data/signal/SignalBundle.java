package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a signal bundle of the netlist (port signals that are
 * placed together, as a byte group's are). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class SignalBundle extends NativeObject implements DataObject {

  public SignalBundle(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalBundle");
  }
}
