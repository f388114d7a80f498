package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteIterator extends NativeObject {

  public SiteIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteIterator() {
    this(DbObject.create("SiteIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next site as a cell of the context (its site: getSite). */
  public ui.data.device.cells.DeviceCell next(Object context) {
    Object item = record().next();
    return item == null ? null : new ui.data.device.cells.DeviceCell(DbObject.asLong(item));
  }
}
