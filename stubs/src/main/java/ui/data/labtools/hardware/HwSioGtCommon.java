package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw sio gt common objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioGtCommon extends NativeObject implements ui.data.prefs.DataObject {

  public HwSioGtCommon(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioGtCommon() {
    this(DbObject.create("HwSioGtCommon").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioGtCommon");
  }

  public HwSioGtGroup getGtGroup() {
    return DeviceData.object(record(), "gtGroup", HwSioGtGroup::new);
  }
}
