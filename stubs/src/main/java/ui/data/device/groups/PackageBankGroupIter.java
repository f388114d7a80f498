package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the package bank group iter objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PackageBankGroupIter extends NativeObject {

  public PackageBankGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackageBankGroupIter() {
    this(DbObject.create("PackageBankGroupIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackageBankGroupIter");
  }
}
