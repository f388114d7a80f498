package ui.data.pblockops;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rect selection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RectSelection extends NativeObject {

  public RectSelection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RectSelection");
  }

  public void add(int rect) {
    record().list("items").add(rect);
  }

  public boolean contains(int rect) {
    return record().list("items").contains(rect);
  }
}
