package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw sio gt group objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioGtGroup extends NativeObject implements ui.data.prefs.DataObject {

  public HwSioGtGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioGtGroup() {
    this(DbObject.create("HwSioGtGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioGtGroup");
  }

  /** The IBERT core that the group of transceivers belongs to; null when none. */
  public ui.data.labtools.sio.HwIbert getOwner() {
    return ui.data.device.DeviceData.object(record(), "owner", ui.data.labtools.sio.HwIbert::new);
  }
}
