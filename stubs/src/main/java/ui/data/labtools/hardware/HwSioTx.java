package ui.data.labtools.hardware;

import ui.data.bd.Link;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw sio tx objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwSioTx extends NativeObject implements ui.data.prefs.DataObject {

  public HwSioTx(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioTx() {
    this(DbObject.create("HwSioTx").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioTx");
  }

  /** The transceiver (GT) that the transmitter belongs to. */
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
