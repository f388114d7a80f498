package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw sysmon sensor objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSysmonSensor extends NativeObject {

  public HwSysmonSensor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSysmonSensor() {
    this(DbObject.create("HwSysmonSensor").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSysmonSensor");
  }

  /** The system monitor that the sensor belongs to; null when none. */
  public HwSysmon getSysmon() {
    return ui.data.device.DeviceData.object(record(), "sysmon", HwSysmon::new);
  }
}
