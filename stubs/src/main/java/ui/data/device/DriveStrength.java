package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the drive strength.
 */
public class DriveStrength extends NativeObject {

  public DriveStrength(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DriveStrength() {
    super(NativeRecord.create("DRIVE_STRENGTH"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
