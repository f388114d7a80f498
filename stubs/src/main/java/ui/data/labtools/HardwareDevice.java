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

  /** The target whose chain holds the device. */
  public HardwareTarget getTarget() {
    return DeviceData.object(record(), "target", HwTarget::new);
  }

  public PinInfo getPinInfo() {
    return DeviceData.object(record(), "pinInfo", PinInfo::new);
  }

  /** The part of the device: the part kept with it, or the part of the name that the hardware reports. */
  public Part getPart() {
    Object part = record().get("part");
    return (part instanceof String) ? ui.data.device.catalog.DeviceCatalog.findPart((String) part)
        : DeviceData.object(record(), "part", Part::new);
  }
}
