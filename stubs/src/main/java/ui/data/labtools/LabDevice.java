package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the lab device objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabDevice extends NativeObject {

  public LabDevice(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabDevice() {
    this(DbObject.create("LabDevice").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabDevice");
  }

  public ProbeIterator getProbes() {
    return DeviceData.object(record(), "probes", ProbeIterator::new);
  }
}
