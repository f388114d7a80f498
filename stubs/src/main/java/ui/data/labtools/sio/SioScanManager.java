package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sio scan manager objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SioScanManager extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("SioScanManager");

  public SioScanManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioScanManager() {
    this(DbObject.create("SioScanManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioScanManager");
  }

  public static boolean isBusy() {
    return STATE.getBoolean("busy");
  }
}
