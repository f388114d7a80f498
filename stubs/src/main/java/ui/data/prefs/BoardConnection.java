package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnection extends NativeObject {

  public BoardConnection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnection");
  }

  public BoardConnector getEndConnector() {
    return new BoardConnector(record().memberHandle("endConnector"));
  }

  public BoardConnector getStartConnector() {
    return new BoardConnector(record().memberHandle("startConnector"));
  }

  /** The first end of the connection: its start connector (on the project's board). */
  public BoardConnector getFirst() {
    return getStartConnector();
  }

  /** The second end of the connection: its end connector; null when the connection has none. */
  public BoardConnector getSecond() {
    long end = record().getHandle("endConnector");
    return (end != 0) ? new BoardConnector(end) : null;
  }

  /** The connector of the connection that is a component of the project's board: its start connector. */
  public BoardConnector getComponent() {
    return getStartConnector();
  }
}
