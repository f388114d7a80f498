package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the in term value.
 */
public class InTermValue extends NativeObject {

  public InTermValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InTermValue() {
    super(NativeRecord.create("IN_TERM_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
