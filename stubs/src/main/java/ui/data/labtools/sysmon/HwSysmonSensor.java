package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sysmon sensor.
 */
public class HwSysmonSensor extends NativeObject {

  public HwSysmonSensor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSysmonSensor() {
    super(NativeRecord.create("HW_SYSMON_SENSOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getSysmon() {
    return data().getString("SYSMON");
  }
}
