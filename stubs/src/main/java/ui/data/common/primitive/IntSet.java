package ui.data.common.primitive;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the int set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntSet extends NativeObject {

  public IntSet(long handle) {
    super(handle);
  }

  public IntSet() {
    this(DbObject.create("IntSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntSet");
  }

  public void add(int type) {
    record().list("items").add(type);
  }

  public IntIterator intIterator() {
    record().list("requests").add(DbObject.key("intIterator"));
    return new IntIterator(record().memberHandle("intIterator"));
  }
}
