package ui.data.labtools;

import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.MasterInterfaceRow;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw ila objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwIla extends NativeObject implements ui.data.prefs.DataObject {

  public HwIla(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwIla() {
    this(DbObject.create("HwIla").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwIla");
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The state of the core: IDLE, ARMED (waiting for its trigger) or FULL (captured). */
  public String getState() {
    return record().getString("state");
  }

  /** The name of the core's cell in the design (its CELL_NAME). */
  public String getCellName() {
    return record().getString("cellName");
  }

  /** The names of the core's probes, in their order. */
  public java.util.List<String> getProbeNames() {
    java.util.List<String> names = new java.util.ArrayList<>();
    for (DbObject probe : record().objects("probes")) {
      names.add(probe.getString("name"));
    }
    return names;
  }

  /** The value that the probe of the name triggers on (its TRIGGER_COMPARE_VALUE, "eq8'hXX" for any). */
  public String getCompareValue(String probeName) {
    DbObject probe = record().find("probes", probeName);
    return (probe != null) ? HwManager.getProperty(probe, "TRIGGER_COMPARE_VALUE") : "";
  }

  /** A property of the core (CONTROL.DATA_DEPTH, CONTROL.TRIGGER_POSITION, ...); "" when not set. */
  public String getProperty(String name) {
    return HwManager.getProperty(record(), name);
  }

  /** The data that was uploaded from the core last; null before its first upload. */
  public IlaData getUploadedData() {
    return DeviceData.object(record(), "data", IlaData::new);
  }

  /** The device that holds the core. */
  public HwDevice getDevice() {
    return DeviceData.object(record(), "device", HwDevice::new);
  }

  public MasterInterfaceRow getMasterRow(ChipScopeModel chipScopeModel) {
    return DeviceData.object(record(), DbObject.key("masterRow", chipScopeModel), MasterInterfaceRow::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
