package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.ConstraintHolder;

/**
 * Stand-in for the native design database: the pbank iter objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PBankIter extends NativeObject {

  public PBankIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PBankIter() {
    this(DbObject.create("PBankIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PBankIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ConstraintHolder nextConstraintHolder() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConstraintHolder(handle);
  }
}
