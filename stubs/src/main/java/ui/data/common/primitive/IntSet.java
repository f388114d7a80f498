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

  /** Adds the value once. */
  public void add(int type) {
    if (!record().list("items").contains(type)) {
      record().list("items").add(type);
    }
  }

  public boolean contains(int value) {
    return record().list("items").contains(value);
  }

  public int size() {
    return record().list("items").size();
  }

  /** The values, in the order they were added, as a new iterator. */
  public IntIterator intIterator() {
    return new IntIterator(record().createIterator("items"));
  }
}
