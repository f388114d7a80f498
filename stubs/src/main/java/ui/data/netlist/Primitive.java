package ui.data.netlist;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the primitive objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Primitive extends NativeObject {

  public Primitive(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Primitive");
  }

  public Iterator getCellIterator() {
    return record().list("cellIterator").iterator();
  }

  public Iterator getChildren() {
    return record().list("children").iterator();
  }
}
