package ui.data.labtools.cfgmem;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw cfg mem objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwCfgMem extends NativeObject implements ui.data.prefs.DataObject {

  public HwCfgMem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwCfgMem() {
    this(DbObject.create("HwCfgMem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwCfgMem");
  }

  public String getName() {
    return record().getString("name");
  }

  /** Whether the memory holds a memory configuration file that program_hw_cfgmem wrote into it. */
  public boolean isProgrammed() {
    return record().getBoolean("programmed");
  }

  /** The device that the memory is attached to. */
  public ui.data.labtools.HwDevice getDevice() {
    return new ui.data.labtools.HwDevice(record().getLong("device"));
  }

  @Override
  public String toString() {
    return getName();
  }
}
