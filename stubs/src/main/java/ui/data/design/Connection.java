package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the connection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Connection extends NativeObject {

  public Connection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Connection");
  }

  public DataObject getBus() {
    return record().getAs("bus", DataObject.class);
  }

  public int getMode() {
    return record().getInt("mode");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }
}
