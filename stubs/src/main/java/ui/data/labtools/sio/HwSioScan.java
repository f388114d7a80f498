package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.labtools.hardware.HwSioRx;

/**
 * Stand-in for the native design database: the hw sio scan objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioScan extends NativeObject {

  public HwSioScan(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioScan() {
    this(DbObject.create("HwSioScan").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioScan");
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public String getName() {
    return record().getString("name");
  }

  public HwSioRx getRx() {
    return DeviceData.object(record(), "rx", HwSioRx::new);
  }

  public HwSioLink getLink() {
    return DeviceData.object(record(), "link", HwSioLink::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
