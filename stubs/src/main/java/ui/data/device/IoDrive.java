package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the io drive.
 */
public class IoDrive extends NativeObject {

  public IoDrive(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoDrive() {
    super(NativeRecord.create("IO_DRIVE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
