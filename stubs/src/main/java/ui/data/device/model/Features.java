package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the features.
 */
public class Features extends NativeObject {

  public Features(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Features() {
    super(NativeRecord.create("FEATURES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isLayeredXgd() {
    return data().getBoolean("LAYERED_XGD");
  }
}
