package ui.data.netlist;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the primitive list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PrimitiveList extends NativeObject implements DataObject {

  public PrimitiveList(long handle) {
    super(handle);
  }

  public PrimitiveList(Object cellRef) {
    this(DbObject.create("PrimitiveList").handle());
    record().set("cellRef", cellRef);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PrimitiveList");
  }

  /** The cell that the list is made for ("cellRef": a cell, or the handle of one); null for the top. */
  public ui.data.prefs.Cell getCellRef() {
    Object ref = record().get("cellRef");
    if (ref instanceof ui.data.prefs.Cell || ref == null) {
      return (ui.data.prefs.Cell) ref;
    }
    long handle = DbObject.asLong(ref);
    return (handle == 0) ? null : new ui.data.prefs.Cell(handle);
  }
}
