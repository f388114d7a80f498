package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site type net entry objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class SiteTypeNetEntry extends NativeObject {

  public SiteTypeNetEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteTypeNetEntry() {
    this(DbObject.create("SiteTypeNetEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteTypeNetEntry");
  }
}
