package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.labtools.hardware.HwSioGtGroup;

/**
 * Stand-in for the native design database: the hw sio gt objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwSioGt extends NativeObject implements ui.data.prefs.DataObject {

  public HwSioGt(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioGt() {
    this(DbObject.create("HwSioGt").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioGt");
  }

  public HwSioGtGroup getGtGroup() {
    return DeviceData.object(record(), "gtGroup", HwSioGtGroup::new);
  }
}
