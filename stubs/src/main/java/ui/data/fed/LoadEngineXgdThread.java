package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the load engine xgd thread objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LoadEngineXgdThread extends NativeObject {

  public LoadEngineXgdThread(long handle) {
    super(handle);
  }

  public LoadEngineXgdThread(Object object, String name) {
    this(DbObject.create("LoadEngineXgdThread").handle());
    record().set("object", object);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LoadEngineXgdThread");
  }
}
