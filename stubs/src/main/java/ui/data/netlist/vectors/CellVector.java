package ui.data.netlist.vectors;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellVector extends NativeObject {

  public CellVector(long handle) {
    super(handle);
  }

  /** A new vector of the cells (kept as its list "items", handles). */
  public CellVector(List<?> cells) {
    this(DbObject.create("CellVector").handle());
    for (Object cell : cells) {
      record().list("items").add((cell instanceof NativeObject) ? ((NativeObject) cell).getHandle() : cell);
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellVector");
  }
}
