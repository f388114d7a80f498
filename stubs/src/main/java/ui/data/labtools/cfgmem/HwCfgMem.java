package ui.data.labtools.cfgmem;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw cfg mem objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwCfgMem extends NativeObject {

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
}
