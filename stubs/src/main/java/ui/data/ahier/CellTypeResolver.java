package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell type resolver objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellTypeResolver extends NativeObject {

  public CellTypeResolver(long handle) {
    super(handle);
  }

  public CellTypeResolver(Object design) {
    this(DbObject.create("CellTypeResolver").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellTypeResolver");
  }
}
