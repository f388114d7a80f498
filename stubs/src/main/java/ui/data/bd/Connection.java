package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the connection objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Connection extends NativeObject {

  public Connection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Connection() {
    this(DbObject.create("Connection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Connection");
  }

  public String getIntfNet() {
    return record().getString("intfNet");
  }

  public Mode getMode() {
    return record().getAs("mode", Mode.class);
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
