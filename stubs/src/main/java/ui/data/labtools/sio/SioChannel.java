package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sio channel objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SioChannel extends NativeObject implements ui.data.prefs.DataObject {

  public SioChannel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioChannel() {
    this(DbObject.create("SioChannel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioChannel");
  }
}
