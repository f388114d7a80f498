package ui.data.device.arcs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the arc instance objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ArcInstance extends NativeObject {

  public ArcInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ArcInstance() {
    this(DbObject.create("ArcInstance").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ArcInstance");
  }

  public boolean isPseudo() {
    return record().getBoolean("pseudo");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }
}
