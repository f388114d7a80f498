package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.labtools.ddrmc.HwDdrmc;
import ui.data.labtools.mig.HwMig;
import ui.data.labtools.vio.HwVio;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw core objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwCore extends NativeObject implements DataObject {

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

  /** Whether the core is an ILA: the database gives it one. */
  public boolean isIla() {
    return getIla() != null;
  }

  /** The ILA of the core, when it is one; null else. */
  public HwIla getIla() {
    return ui.data.device.DeviceData.object(record(), "ila", HwIla::new);
  }

  /** Whether the core is a VIO: the database gives it one. */
  public boolean isVio() {
    return getVio() != null;
  }

  /** The VIO of the core, when it is one; null else. */
  public HwVio getVio() {
    return DeviceData.object(record(), "vio", HwVio::new);
  }

  /** Whether the core is a memory interface (MIG): the database gives it one. */
  public boolean isMig() {
    return getMig() != null;
  }

  /** The memory interface (MIG) of the core, when it is one; null else. */
  public HwMig getMig() {
    return DeviceData.object(record(), "mig", HwMig::new);
  }

  /** Whether the core is a DDR memory controller (DDRMC): the database gives it one. */
  public boolean isDdrmc() {
    return getDdrmc() != null;
  }

  /** The DDR memory controller of the core, when it is one; null else. */
  public HwDdrmc getDdrmc() {
    return DeviceData.object(record(), "ddrmc", HwDdrmc::new);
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
