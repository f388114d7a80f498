package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the part interface iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PartInterfaceIterator extends NativeObject {

  public PartInterfaceIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartInterfaceIterator() {
    this(DbObject.create("PartInterfaceIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartInterfaceIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next interface; null past the end. */
  public PartInterface next() {
    Object next = record().next();
    return (next == null) ? null : new PartInterface(DbObject.asLong(next));
  }
}
