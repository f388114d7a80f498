package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys db objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysDb extends NativeObject {

  public PhysDb(long handle) {
    super(handle);
  }

  public PhysDb(Object object, boolean create) {
    this(DbObject.create("PhysDb").handle());
    record().set("object", object);
    record().set("create", create);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysDb");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }
}
