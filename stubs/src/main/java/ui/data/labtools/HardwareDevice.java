package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.labtools.Pin.PinInfo;

/**
 * Stand-in for the native design database: the hardware device objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HardwareDevice extends NativeObject {

  public HardwareDevice(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HardwareDevice() {
    this(DbObject.create("HardwareDevice").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HardwareDevice");
  }

  public String getTarget() {
    return record().getString("target");
  }

  public PinInfo getPinInfo() {
    return DeviceData.object(record(), "pinInfo", PinInfo::new);
  }

  public Part getPart() {
    return DeviceData.object(record(), "part", Part::new);
  }
}
