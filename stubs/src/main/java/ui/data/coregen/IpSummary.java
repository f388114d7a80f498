package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip summary objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpSummary extends NativeObject {

  public IpSummary(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpSummary() {
    this(DbObject.create("IpSummary").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public IpSummary(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpSummary");
  }
}
