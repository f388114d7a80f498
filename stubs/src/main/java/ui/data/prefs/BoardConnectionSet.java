package ui.data.prefs;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connection set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnectionSet extends NativeObject {

  public BoardConnectionSet(long handle) {
    super(handle);
  }

  public BoardConnectionSet() {
    this(DbObject.create("BoardConnectionSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnectionSet");
  }

  public void add(BoardConnection bc) {
    record().list("items").add((bc == null) ? 0L : bc.getHandle());
  }

  public Iterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").iterator();
  }
}
