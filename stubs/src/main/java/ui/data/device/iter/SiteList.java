package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SiteList extends NativeObject {

  public SiteList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteList() {
    this(DbObject.create("SiteList").handle());
  }

  /**
   * The list at the handle; the flag says whether the wrapper owns it.
   */
  public SiteList(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteList");
  }

  /** The sites of the list (its "sites"), in their order. */
  public SiteIterator siteIterator() {
    return new SiteIterator(record().createIterator("sites"));
  }
}
