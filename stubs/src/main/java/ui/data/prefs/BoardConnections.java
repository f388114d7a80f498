package ui.data.prefs;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connections objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnections extends NativeObject {

  public BoardConnections(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnections");
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public Iterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").iterator();
  }
}
