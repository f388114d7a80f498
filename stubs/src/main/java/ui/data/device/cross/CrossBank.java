package ui.data.device.cross;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cross bank.
 */
public class CrossBank extends NativeObject {

  public CrossBank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CrossBank() {
    super(NativeRecord.create("CROSS_BANK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
