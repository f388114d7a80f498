package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw sio sweep objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioSweep extends NativeObject {

  public HwSioSweep(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioSweep() {
    this(DbObject.create("HwSioSweep").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioSweep");
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
