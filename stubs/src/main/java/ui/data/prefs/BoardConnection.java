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
}
