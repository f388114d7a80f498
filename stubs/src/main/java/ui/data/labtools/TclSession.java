package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the tcl session objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclSession extends NativeObject {

  public TclSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TclSession() {
    this(DbObject.create("TclSession").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclSession");
  }

  public void add(LinkedProbe linkedProbe) {
    DeviceData.add(record(), "items", linkedProbe);
  }

  public int size() {
    return record().list("items").size();
  }
}
