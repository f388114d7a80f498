package ui.data.common.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the item iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ItemIterator<T> extends NativeObject {

  public ItemIterator(long handle) {
    super(handle);
  }

  public ItemIterator(long iterHandle, Object object, boolean flag) {
    this(DbObject.create("ItemIterator").handle());
    record().set("iterHandle", iterHandle);
    record().set("object", object);
    record().set("flag", flag);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ItemIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public String next() {
    return DbObject.asString(record().next());
  }
}
