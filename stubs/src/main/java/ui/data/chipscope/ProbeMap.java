package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the probe map objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ProbeMap extends NativeObject {

  public ProbeMap(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeMap() {
    this(DbObject.create("ProbeMap").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeMap");
  }

  public String getProbe(Object object) {
    return record().getString(DbObject.key("probe", object));
  }
}
