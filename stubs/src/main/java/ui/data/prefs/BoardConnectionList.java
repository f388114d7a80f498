package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connection list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnectionList extends NativeObject implements Iterable<BoardConnection> {

  public BoardConnectionList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnectionList");
  }

  /** The connections of the list (its list "connections": connections or their handles). */
  @Override
  public java.util.Iterator<BoardConnection> iterator() {
    java.util.List<BoardConnection> connections = new java.util.ArrayList<>();
    for (Object connection : record().list("connections")) {
      connections.add((connection instanceof BoardConnection) ? (BoardConnection) connection : new BoardConnection(DbObject.asLong(connection)));
    }
    return connections.iterator();
  }
}
