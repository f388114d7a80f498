package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the used in objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class UsedIn extends NativeObject {

  public UsedIn(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "UsedIn");
  }

  /** The code of the use (synthesis, implementation, simulation) as the database numbers it. */
  public int id() {
    return record().getInt("id");
  }
}
