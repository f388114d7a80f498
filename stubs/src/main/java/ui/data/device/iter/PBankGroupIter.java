package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pbank group iter objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PBankGroupIter extends NativeObject {

  public PBankGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PBankGroupIter() {
    this(DbObject.create("PBankGroupIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PBankGroupIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group of the iteration. */
  public PBankGroup getPBankGroup() {
    long handle = ui.data.device.DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new PBankGroup(handle);
  }
}
