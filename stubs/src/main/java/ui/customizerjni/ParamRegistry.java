package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the param registry objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamRegistry extends NativeObject {

  public ParamRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamRegistry() {
    this(DbObject.create("ParamRegistry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamRegistry");
  }

  public String getParam(String name) {
    return record().getString(DbObject.key("param", name));
  }
}
