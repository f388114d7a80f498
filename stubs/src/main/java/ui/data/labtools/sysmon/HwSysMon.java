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
}
