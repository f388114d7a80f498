package ui.data.netlist;

import java.util.Iterator;

import ui.data.ahier.Hierarchy;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the primitive group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PrimitiveGroup extends NativeObject {

  public PrimitiveGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PrimitiveGroup");
  }

  public Iterator<Object> getCells() {
    return record().list("cells").iterator();
  }

  public Hierarchy getHierarchy() {
    return new Hierarchy(record().memberHandle("hierarchy"));
  }
}
