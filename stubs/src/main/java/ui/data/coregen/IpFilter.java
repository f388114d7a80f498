package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpFilter extends NativeObject {

  public IpFilter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpFilter() {
    this(DbObject.create("IpFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpFilter");
  }

  /** A filter of the IPs under the root folder of a project. */
  public IpFilter(String rootPath) {
    this();
    record().set("rootPath", rootPath == null ? "" : rootPath);
  }
}
