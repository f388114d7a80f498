package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw sio pll objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioPll extends NativeObject {

  public HwSioPll(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioPll() {
    this(DbObject.create("HwSioPll").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioPll");
  }

  /** The transceiver (GT) that the PLL belongs to; null when none. */
  public ui.data.labtools.sio.HwSioGt getGt() {
    return ui.data.device.DeviceData.object(record(), "gt", ui.data.labtools.sio.HwSioGt::new);
  }

  /** The common block of the quad (GT common) that the PLL belongs to; null when none. */
  public HwSioGtCommon getGtCommon() {
    return ui.data.device.DeviceData.object(record(), "gtCommon", HwSioGtCommon::new);
  }
}
