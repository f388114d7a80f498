package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the features objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Features extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("Features");

  public Features(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Features() {
    this(DbObject.create("Features").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Features");
  }

  public static boolean isLayeredXgd() {
    return STATE.getBoolean("layeredXgd");
  }
}
