package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.BoardConnection;

/**
 * Stand-in for the native design database: the port pair iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortPairIterator extends NativeObject {

  public PortPairIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortPairIterator");
  }

  public BoardConnection getPair() {
    return new BoardConnection(record().memberHandle("pair"));
  }
}
