package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the chip site objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ChipSite extends NativeObject {

  public ChipSite(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipSite() {
    this(DbObject.create("ChipSite").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipSite");
  }
}
