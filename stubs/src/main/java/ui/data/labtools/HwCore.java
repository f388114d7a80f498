package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw core objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwCore extends NativeObject {

  public HwCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwCore() {
    this(DbObject.create("HwCore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwCore");
  }

  public boolean isIla() {
    return record().getBoolean("ila");
  }

  public String getIla() {
    return record().getString("ila");
  }

  public boolean isVio() {
    return record().getBoolean("vio");
  }

  public String getVio() {
    return record().getString("vio");
  }

  public boolean isMig() {
    return record().getBoolean("mig");
  }

  public DataObject getMig() {
    return record().getAs("mig", DataObject.class);
  }

  public boolean isDdrmc() {
    return record().getBoolean("ddrmc");
  }

  public String getDdrmc() {
    return record().getString("ddrmc");
  }

  public boolean isProbeCore() {
    return record().getBoolean("probeCore");
  }

  public DataObject getProbe() {
    return record().getAs("probe", DataObject.class);
  }

  public boolean isMigSecondary() {
    return record().getBoolean("migSecondary");
  }

  public String getLabel() {
    return record().getString("label");
  }
}
