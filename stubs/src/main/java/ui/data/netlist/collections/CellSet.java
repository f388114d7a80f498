package ui.data.netlist.collections;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellSet extends NativeObject {

  public CellSet(long handle) {
    super(handle);
  }

  public CellSet(Collection<Object> cells) {
    this(DbObject.create("CellSet").handle());
    record().set("cells", cells);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellSet");
  }
}
