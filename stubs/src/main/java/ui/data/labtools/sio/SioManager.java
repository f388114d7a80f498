package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio manager.
 */
public class SioManager extends NativeObject {

  public SioManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioManager() {
    super(NativeRecord.create("SIO_MANAGER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String scanIterator() {
    return data().getString("SCAN_ITERATOR");
  }
}
