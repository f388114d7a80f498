package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw server objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwServer extends NativeObject implements ui.data.prefs.DataObject {

  public HwServer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwServer() {
    this(DbObject.create("HwServer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwServer");
  }

  /** The name of the server (its host and port, as it was connected). */
  public String getName() {
    return record().getString("name");
  }

  /** An iterator over the targets (cables and boards) that the server reaches (its list "targets"). */
  public HwTargetIterator getTargets() {
    return new HwTargetIterator(record().createIterator("targets"));
  }
}
