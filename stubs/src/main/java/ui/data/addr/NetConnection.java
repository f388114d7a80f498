package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net connection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetConnection extends NativeObject {

  public NetConnection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetConnection");
  }

  public Instance getInstance() {
    return record().getAs("instance", Instance.class);
  }

  public Instance getSourcePin() {
    return record().getAs("sourcePin", Instance.class);
  }
}
