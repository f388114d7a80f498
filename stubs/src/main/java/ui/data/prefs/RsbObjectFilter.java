package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.rsb.RsbObjectNode;

/**
 * Stand-in for the native design database: the rsb object filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RsbObjectFilter extends NativeObject {

  public RsbObjectFilter(long handle) {
    super(handle);
  }

  public RsbObjectFilter(RsbObjectNode labelDO) {
    this(DbObject.create("RsbObjectFilter").handle());
    record().set("labelDO", (labelDO == null) ? 0L : labelDO.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RsbObjectFilter");
  }
}
