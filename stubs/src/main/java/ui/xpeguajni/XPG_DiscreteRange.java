package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg_discrete range objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class XPG_DiscreteRange extends NativeObject {

  public XPG_DiscreteRange(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_DiscreteRange() {
    this(DbObject.create("XPG_DiscreteRange").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_DiscreteRange");
  }

  public int size() {
    return record().list("items").size();
  }

  public String getEntry(int index) {
    return record().getString(DbObject.key("entry", index));
  }
}
