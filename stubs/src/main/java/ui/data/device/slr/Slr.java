package ui.data.device.slr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the SLR (super logic region) objects of the database,
 * the dies of a device, held as a DeviceSlr too. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Slr extends DeviceSlr {

  public Slr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Slr() {
    this(DbObject.create("Slr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Slr");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
