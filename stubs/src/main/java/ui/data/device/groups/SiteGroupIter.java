package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site group iter objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteGroupIter extends NativeObject {

  public SiteGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteGroupIter() {
    this(DbObject.create("SiteGroupIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteGroupIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group of the iteration. */
  public SiteGroup getSiteGroup() {
    long handle = ui.data.device.DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new SiteGroup(handle);
  }
}
