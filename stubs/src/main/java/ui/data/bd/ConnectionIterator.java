package ui.data.bd;

import ui.data.addr.NetConnection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the connection iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ConnectionIterator extends NativeObject {

  public ConnectionIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConnectionIterator() {
    this(DbObject.create("ConnectionIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public NetConnection nextConnection() {
    Object item = record().next();
    return (item instanceof NetConnection) ? (NetConnection) item : null;
  }
}
