package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the object hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectHierarchy extends NativeObject {

  public ObjectHierarchy(long handle) {
    super(handle);
  }

  public ObjectHierarchy() {
    this(DbObject.create("ObjectHierarchy").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectHierarchy");
  }

  /** How many objects the hierarchy holds (its list "items"). */
  public int size() {
    return record().list("items").size();
  }

  /** Adds the object (its handle, or the object itself when it has none). */
  public void add(Object object) {
    record().list("items").add((object instanceof NativeObject) ? (Object) ((NativeObject) object).getHandle() : object);
  }
}
