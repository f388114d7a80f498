package ui.data.pblockops;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock operations objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockOperations extends NativeObject {

  public PblockOperations(long handle) {
    super(handle);
  }

  public PblockOperations(Object object, Object object2, int number) {
    this(DbObject.create("PblockOperations").handle());
    record().set("object", object);
    record().set("object2", object2);
    record().set("number", number);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockOperations");
  }
}
