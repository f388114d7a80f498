package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug net ref objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugNetRef extends NativeObject {

  public DebugNetRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugNetRef() {
    this(DbObject.create("DebugNetRef").handle());
  }

  /** A reference to the debug net of the name. */
  public DebugNetRef(String netName) {
    this();
    record().set("netName", netName);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugNetRef");
  }

  /** The name of the net that the reference names. */
  public String getNetName() {
    return record().getString("netName");
  }
}
