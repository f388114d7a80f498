package ui.data.labtools.hardware;

import ui.data.bd.Link;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw sio rx objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwSioRx extends NativeObject implements DataObject {

  public HwSioRx(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioRx() {
    this(DbObject.create("HwSioRx").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioRx");
  }

  /** The transceiver (GT) that the receiver belongs to. */
  public ui.data.labtools.sio.HwSioGt getGt() {
    return ui.data.device.DeviceData.object(record(), "gt", ui.data.labtools.sio.HwSioGt::new);
  }

  public Link getLink() {
    return DeviceData.object(record(), "link", Link::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
