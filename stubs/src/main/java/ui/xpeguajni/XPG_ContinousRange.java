package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg_continous range objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class XPG_ContinousRange extends NativeObject {

  public XPG_ContinousRange(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_ContinousRange() {
    this(DbObject.create("XPG_ContinousRange").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_ContinousRange");
  }

  public long getMin() {
    return record().getLong("min");
  }

  public String getMax() {
    return record().getString("max");
  }
}
