package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierInstance extends Hierarchy {

  public HierInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstance");
  }

  public HierModule getModule() {
    return new HierModule(record().memberHandle("module"));
  }

  public InstTermIterator instTermIterator() {
    record().list("requests").add(DbObject.key("instTermIterator"));
    return new InstTermIterator(record().memberHandle("instTermIterator"));
  }

  public boolean isPrimitive() {
    return record().getBoolean("primitive");
  }

  public HierNameIterator nameIterator() {
    record().list("requests").add(DbObject.key("nameIterator"));
    return new HierNameIterator(record().memberHandle("nameIterator"));
  }
}
