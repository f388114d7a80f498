package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the strategy2.
 */
public class Strategy2 extends NativeObject {

  public Strategy2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Strategy2() {
    super(NativeRecord.create("STRATEGY2"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public Flow getFlow() {
    return data().wrap("FLOW", Flow::new);
  }
}
