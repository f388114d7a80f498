package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw sys mon objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSysMon extends NativeObject {

  public HwSysMon(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSysMon() {
    this(DbObject.create("HwSysMon").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSysMon");
  }

  /** The system monitor that the source reads (see HwDevices.findSource). */
  private DbObject sysmon() {
    return DbObject.at(record().getLong("sysmon"), "HwSysmon");
  }

  /** The hardware device of the monitor; null when none was given. */
  public ui.data.labtools.HwDevice getDevice() {
    return ui.data.device.DeviceData.object(sysmon(), "device", ui.data.labtools.HwDevice::new);
  }

  /** The sensors of the monitor (its list "sensors"), in their order. */
  public java.util.List<SysmonItem> getItems() {
    return ui.data.device.DeviceData.objects(sysmon(), "sensors", SysmonItem::new);
  }

  /** How often the sensors are read, in milliseconds; 0 while the source is stopped. */
  public int getRefreshRate() {
    return record().getInt("rate");
  }

  public void setRate(int rate) {
    record().set("rate", rate);
  }

  /** Reads the sensors now: the time of the last read is kept (see getLastRefresh). */
  public void refresh() {
    record().set("lastRefresh", System.currentTimeMillis());
  }

  /** When the sensors were last read (milliseconds since 1970); 0 before the first read. */
  public long getLastRefresh() {
    return record().getLong("lastRefresh");
  }
}
