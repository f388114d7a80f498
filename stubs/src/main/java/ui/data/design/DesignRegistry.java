package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design registry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignRegistry extends NativeObject {

  public DesignRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignRegistry");
  }

  public DesignScope createScope(String name) {
    DbObject created = DbObject.create("scope", record());
    created.set("name", name);
    record().addObject("scope", created);
    return new DesignScope(created.handle());
  }

  public void removeScope(String name) {
    record().list("scope").remove((Object) name);
  }
}
