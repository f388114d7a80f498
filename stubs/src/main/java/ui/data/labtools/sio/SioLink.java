package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the sio link objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SioLink extends NativeObject implements DataObject {

  public SioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioLink() {
    this(DbObject.create("SioLink").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioLink");
  }

  public String getChannel() {
    return record().getString("channel");
  }

  public String getEndpoint() {
    return record().getString("endpoint");
  }
}
