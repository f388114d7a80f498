package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the drive strength objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DriveStrength extends NativeObject {

  public DriveStrength(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DriveStrength() {
    this(DbObject.create("DriveStrength").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DriveStrength");
  }

  /** The drive of the code that the database gives a pin, in mA; null for none (0 or less). */
  public static Integer fromCode(int code) {
    return code > 0 ? code : null;
  }
}
