package ui.data.device.arc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the arc def objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ArcDef extends NativeObject {

  public ArcDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ArcDef() {
    this(DbObject.create("ArcDef").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ArcDef");
  }
}
