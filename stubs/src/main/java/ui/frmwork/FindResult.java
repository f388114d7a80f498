package ui.frmwork;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the result of a find (the objects that a show_objects
 * or show_schematic command names), a list of references to design objects. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class FindResult extends NativeObject {

  public FindResult(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FindResult");
  }

  /** The references of the result, in their order. */
  public FindResultIterator iterator() {
    return new FindResultIterator(record().createIterator("items"));
  }
}
