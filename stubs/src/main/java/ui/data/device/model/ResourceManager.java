package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the resource manager objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResourceManager extends NativeObject {

  public ResourceManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ResourceManager() {
    this(DbObject.create("ResourceManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResourceManager");
  }

  public boolean isLoaded() {
    return record().getBoolean("loaded");
  }
}
