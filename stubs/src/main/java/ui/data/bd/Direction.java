package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Direction extends NativeObject {

  public static final int INOUT = DbObject.constant("Direction.INOUT");

  public Direction(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Direction() {
    this(DbObject.create("Direction").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Direction");
  }

  public String getID() {
    return record().getString("id");
  }
}
