package ui.data.netlist.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lane objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Lane extends NativeObject {

  public Lane(long handle) {
    super(handle);
  }

  /** The object that the iterator goes over the items of; it must outlive the iterator. */
  private Object owner;

  /** An iterator of the database, made by (and over the items of) the owner. */
  public Lane(long handle, Object owner) {
    this(handle);
    this.owner = owner;
  }

  public Object getOwner() {
    return owner;
  }

  /** Whether the iterator has another item. */
  public boolean hasNext() {
    return record().hasNext();
  }

  /** The handle of the next item, or 0 at the end. */
  public long nextHandle() {
    return record().hasNext() ? DbObject.asLong(record().next()) : 0L;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Lane");
  }
}
