package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board connection list builder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardConnectionListBuilder extends NativeObject {

  public BoardConnectionListBuilder(long handle) {
    super(handle);
  }

  public BoardConnectionListBuilder() {
    this(DbObject.create("BoardConnectionListBuilder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardConnectionListBuilder");
  }

  public BoardConnectionList getConnectionList() {
    return new BoardConnectionList(record().memberHandle("connectionList"));
  }
}
