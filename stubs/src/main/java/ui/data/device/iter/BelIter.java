package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;

/**
 * Stand-in for the native design database: the bel iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class BelIter extends NativeObject {

  public BelIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelIter() {
    this(DbObject.create("BelIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Bel nextBel() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Bel(handle);
  }
}
