package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param numbers.
 */
public class ParamNumbers extends NativeObject {

  public ParamNumbers(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamNumbers() {
    super(NativeRecord.create("PARAM_NUMBERS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
