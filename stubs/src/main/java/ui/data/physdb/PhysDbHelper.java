package ui.data.physdb;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys db helper objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysDbHelper extends PhysDb {

  private static final DbObject STATE = DbObject.create("PhysDbHelper");

  public PhysDbHelper(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysDbHelper");
  }

  public static PhysDbHelper create(Object object) {
    DbObject created = DbObject.create("items", STATE);
    created.set("object", object);
    STATE.addObject("items", created);
    return new PhysDbHelper(created.handle());
  }

  public boolean isReady() {
    return record().getBoolean("ready");
  }
}
