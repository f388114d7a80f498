package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw vio probe objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwVioProbe extends NativeObject {

  public HwVioProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwVioProbe() {
    this(DbObject.create("HwVioProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwVioProbe");
  }
}
