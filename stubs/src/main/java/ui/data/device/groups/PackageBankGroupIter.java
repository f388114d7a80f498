package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.iter.PBankGroupIter;

/**
 * Stand-in for the native design database: an iterator over the groups of package banks of a rule
 * violation (a PBankGroupIter). It keeps in Java what the program gives it and answers from that;
 * a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class PackageBankGroupIter extends PBankGroupIter {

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
