package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the value converter.
 */
public class ValueConverter extends NativeObject {

  public ValueConverter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ValueConverter() {
    super(NativeRecord.create("VALUE_CONVERTER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
