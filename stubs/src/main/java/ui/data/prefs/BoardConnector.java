package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnector extends NativeObject {

  public BoardConnector(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnector");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The board that the connector is on (its member "board"), or null. */
  public Board getBoard() {
    long board = record().getHandle("board");
    return (board != 0) ? new Board(board) : null;
  }
}
