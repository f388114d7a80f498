package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the odt handle.
 */
public class OdtHandle extends NativeObject {

  public OdtHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public OdtHandle() {
    super(NativeRecord.create("ODT_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
