package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port controller objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortController extends NativeObject {

  public PortController(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortController");
  }

  /** The signals that the controller drives. */
  public java.util.List<PortSignal> getSignals() {
    java.util.List<PortSignal> signals = new java.util.ArrayList<>();
    for (Object item : record().list("signals")) {
      if (item instanceof PortSignal) {
        signals.add((PortSignal) item);
      }
    }
    return signals;
  }
}
