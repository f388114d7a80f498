package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the iostandard.
 */
public class IOStandard extends NativeObject {

  public IOStandard(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IOStandard() {
    super(NativeRecord.create("IO_STANDARD"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
