package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ila core objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IlaCore extends NativeObject {

  public IlaCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IlaCore() {
    this(DbObject.create("IlaCore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IlaCore");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getState() {
    return record().getString("state");
  }

  public String getHierarchicalPath() {
    return record().getString("hierarchicalPath");
  }

  @Override
  public String toString() {
    return getName();
  }
}
