package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.site.Site;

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

  public Site nextSite() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Site(handle);
  }
}
