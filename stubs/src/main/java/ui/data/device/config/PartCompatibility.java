package ui.data.device.config;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the part compatibility objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PartCompatibility extends NativeObject {

  public PartCompatibility(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartCompatibility() {
    this(DbObject.create("PartCompatibility").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartCompatibility");
  }
}
